package com.tornebex.battery.live.keepalive

import android.os.Bundle
import com.tornebex.common.utils.DeviceIds
import com.blankj.utilcode.util.LogUtils

object OutAppRouter {
    private const val TAG = "OutAppRouter"

    fun startActivityForCarrier(carrierType: String) {
    }

    fun startTransparentActivity(
        carrierType: String,
        args: Bundle.() -> Unit = { },
    ) {
    }

    fun startTransSceneActivity(
        carrierType: String,
        args: Bundle.() -> Unit = { },
    ) {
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
