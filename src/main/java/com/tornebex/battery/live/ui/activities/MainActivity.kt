/*
 * Hosts the main layout and forwards activity results and saved state to UMConfig. When destroyed,
 * it releases UMConfig and clears GlobalCallbackManager's shared instance.
 */
package com.tornebex.battery.live.ui.activities

import android.content.Intent
import android.os.Bundle
import com.tornebex.battery.live.R
import com.tornebex.battery.live.ui.base.BaseActivity
import com.tornebex.common.utils.UMConfig
import com.tornebex.weather.common.callback.GlobalCallbackManager
import com.welsalix.databinding.page.DataBindingConfig

class MainActivity : BaseActivity() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_main)
    }

    override fun initObserver() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The super call runs first, then UMConfig gets the same request and result codes with
        // this activity's context.
        UMConfig.onActivityResult(context, requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // UMConfig is released before the global callback manager is cleared.
        UMConfig.release(context)
        GlobalCallbackManager.instance.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        UMConfig.onSaveInstanceState(context, outState)
    }
}
