// Stand-in for Pangle's com.bytedance.pangle.activity.GenerateProxyAppCompatActivity (not served here):
// an empty activity class, so that ForegroundWatcher can tell SDK activities apart.
package com.bytedance.pangle.activity

import androidx.appcompat.app.AppCompatActivity

class GenerateProxyAppCompatActivity : AppCompatActivity()
