/*
 * Turns system events into out-of-app scenes once the process starts. onCreate first initializes
 * utilcodex and the foreground watcher, then registers battery, package and screen listeners. Each
 * listener reads ConfigStore.config when its event fires, so a newly stored config takes effect
 * without registering again. Battery events go through batteryTip, package events through apkTip,
 * and screen on and off go straight to the lock screen route, each behind its own config switch. A
 * screen-present event runs onUnlocked, which prefers a due daily tip over the timing scene.
 */
package com.tornebex.battery.live

import app.config.ConfigStore
import com.tornebex.battery.live.keepalive.BatteryWatch
import com.tornebex.battery.live.keepalive.ForegroundWatcher
import com.tornebex.battery.live.keepalive.OutAppRouter
import com.tornebex.battery.live.keepalive.PackageWatch
import com.tornebex.battery.live.keepalive.ScreenWatch
import com.tornebex.battery.live.ui.activities.TransparentActivity
import com.tornebex.battery.live.utils.AppPreferences
import com.tornebex.battery.live.utils.DialogHelper
import com.blankj.utilcode.util.Utils
import com.welsalix.navigation.FlyApplication

class App : FlyApplication() {

    override fun onCreate() {
        super.onCreate()
        // utilcodex's helpers (Utils.getApp, ActivityUtils' top activity) work on this Application.
        Utils.init(this)
        ForegroundWatcher.init(this)
        // Each scene passes its config switch, then its rate limit, then the router. A rate limit records a showing,
        // so the router's gate is asked before it too.
        BatteryWatch.registerCallbacks {
            onConnected { batteryTip { "CARRIER_BATTERY_CONNECTED" } }
            onDisconnected { batteryTip { "CARRIER_BATTERY_DISCONNECTED" } }
            onChanged {
                batteryTip {
                    when {
                        // When both level tips are due, only the 20 tip is shown, because when
                        // stops at its first true branch and never asks the 40 check; a null
                        // result shows nothing.
                        AppPreferences.shouldShowBatteryLevel20Tip() -> "CARRIER_BATTERY_LEVEL20"
                        AppPreferences.shouldShowBatteryLevel40Tip() -> "CARRIER_BATTERY_LEVEL40"
                        else -> null
                    }
                }
            }
        }
        PackageWatch.watch {
            it.onAdded { apkTip("INSTALL_APK") }
            it.onRemoved { apkTip("UNINSTALL_APK") }
            it.onReplaced { apkTip("UPDATE_APK") }
        }
        ScreenWatch.watch {
            it.onScreenOn { if (ConfigStore.config.isShowScreen()) OutAppRouter.startLockScreenActivity("CARRIER_SCREEN_ON") }
            it.onScreenOff { if (ConfigStore.config.isShowScreen()) OutAppRouter.startLockScreenActivity("CARRIER_SCREEN_OFF") }
            it.onScreenPresent { onUnlocked() }
        }
    }

    private fun batteryTip(type: () -> String?) {
        if (!ConfigStore.config.isShowBatteryWatchTips() || !OutAppRouter.canPopOutApp()) return
        // The scene type is only computed after both checks pass, and a null type starts nothing.
        type()?.let { OutAppRouter.startTransparentActivity(it) }
    }

    private fun apkTip(type: String) {
        // Only the config switch gates the package tips; no canPopOutApp check happens on this
        // path.
        if (ConfigStore.config.isShowApkWatchTips()) OutAppRouter.startTransparentActivity(type)
    }

    /** The daily tip that is due, else the timing scene. */
    private fun onUnlocked() {
        // The gate is checked first, so neither the daily tip nor the timing-scene rate limit is
        // consulted while pop-ups are blocked.
        if (!OutAppRouter.canPopOutApp()) return
        val config = ConfigStore.config
        // A type of 0 means no tip is due, and it is also used when daily tips are switched off,
        // so the timing scene can still run in that case.
        val tipType = if (config.isShowDailyTips()) DialogHelper.getDailyTipType() else 0
        if (tipType != 0) {
            OutAppRouter.startTransparentActivity("DAILY_TIPS") { putInt(TransparentActivity.DAILY_TIPS_DIALOG_TYPE_KEY, tipType) }
        } else if (config.isShowTimingScene() && AppPreferences.shouldShowTimingScene()) {
            OutAppRouter.startTransSceneActivity("CARRIER_TIMING_SCENE")
        }
    }
}
