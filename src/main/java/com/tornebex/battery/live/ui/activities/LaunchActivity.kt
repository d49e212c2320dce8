/*
 * A launch screen with no view setup that hands off to MainActivity through navigate whenever it
 * resumes.
 */
package com.tornebex.battery.live.ui.activities

import android.os.Bundle
import android.view.View
import com.tornebex.battery.live.ui.base.BaseActivity
import com.tornebex.common.ext.navigate
import com.blankj.utilcode.util.ActivityUtils
import com.welsalix.databinding.page.DataBindingConfig

class LaunchActivity : BaseActivity() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(0)
    }

    override fun isSwipeBackEnabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // The background is cleared before super.onCreate, so the window draws no default
        // background behind this screen.
        window.setBackgroundDrawable(null)
        super.onCreate(savedInstanceState)
    }

    override fun initView(rootView: View?) {
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not once in onCreate, so returning to this activity triggers
        // the hand-off again.
        navigate(this) { ActivityUtils.startActivity(MainActivity::class.java) }
    }
}
