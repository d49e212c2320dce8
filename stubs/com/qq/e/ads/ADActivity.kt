// Stand-in for the GDT ad SDK's com.qq.e.ads.ADActivity (not served here): an empty activity class,
// so that ForegroundWatcher can tell SDK activities apart.
package com.qq.e.ads

import android.app.Activity

class ADActivity : Activity()
