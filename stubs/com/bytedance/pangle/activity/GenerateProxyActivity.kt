// Stand-in for Pangle's com.bytedance.pangle.activity.GenerateProxyActivity (not served here): an empty
// activity class, so that ForegroundWatcher can tell SDK activities apart.
package com.bytedance.pangle.activity

import android.app.Activity

class GenerateProxyActivity : Activity()
