package com.tornebex.battery.live.keepalive

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.Utils
import com.tornebex.battery.live.ui.activities.LockScreenActivity
import com.tornebex.battery.live.ui.activities.TransSceneActivity
import com.tornebex.battery.live.ui.activities.TransparentActivity
import com.tornebex.common.utils.DeviceIds
import com.blankj.utilcode.util.LogUtils
import java.util.UUID

object OutAppRouter {
    private const val TAG = "OutAppRouter"

    fun startLockScreenActivity(carrierType: String) {
        startOutApp(LockScreenActivity::class.java, carrierType) {}
    }

    fun startTransparentActivity(
        carrierType: String,
        args: Bundle.() -> Unit = { },
    ) {
        startOutApp(TransparentActivity::class.java, carrierType, args)
    }

    fun startTransSceneActivity(
        carrierType: String,
        args: Bundle.() -> Unit = { },
    ) {
        startOutApp(TransSceneActivity::class.java, carrierType, args)
    }

    /**
     * Starts a page from outside any activity, with CARRIER_TYPE, a starter code of its own and what [args] adds, when
     * canPopOutApp() allows. The page takes each starter code once, so a launch that is delivered again closes.
     */
    private fun startOutApp(page: Class<*>, carrierType: String, args: Bundle.() -> Unit) {
        if (!canPopOutApp()) return
        val app = Utils.getApp()
        val extras = Bundle().apply {
            putString(TransparentActivity.CARRIER_TYPE_KEY, carrierType)
            putString(TransparentActivity.STARTER_CODE_KEY, UUID.randomUUID().toString())
        }.apply(args)
        app.startActivity(Intent(app, page).putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * 是否可以拉起应用外页面
     */
    fun canPopOutApp(): Boolean {
        // Checks run in order, and the first blocking condition returns false and logs why.
        DeviceIds.isPhoneInUse().also {
            if (it) {
                LogUtils.iTag(TAG, "canPopOutAppActivity --- isPhoneInUse")
                return false
            }
        }

        KeepAliveHelper.isWallpaperPending().also {
            if (it) {
                LogUtils.iTag(TAG, "canPopOutAppActivity --- isShowingWallpaper")
                return false
            }
        }

        // With no blocker, popping is allowed only while the app is not in the foreground.
        val isPopActivity = !ForegroundWatcher.isForeground()

        LogUtils.iTag(TAG, "canPopOutAppActivity --- isPopActivity:$isPopActivity")
        return isPopActivity
    }
}
