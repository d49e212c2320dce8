package com.tornebex.battery.live.keepalive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.blankj.utilcode.util.Utils

object HomeKeyWatch {

    private var callbacks: HomeKeyCallbacks? = null

    private var isReceiverRegistered = false

    private const val reasonExtra: String = "reason"
    /**
     * Values of the "reason" extra that ACTION_CLOSE_SYSTEM_DIALOGS carries for the home and
     * recent-apps keys.
     */
    private const val REASON_HOME_KEY: String = "homekey"
    private const val REASON_RECENT_APPS: String = "recentapps"

    private val receiver by lazy {
        HomeKeyReceiver()
    }

    private fun registerReceiver() {
        if (isReceiverRegistered) {
            return
        }
        // Set before registering. A swallowed failure still leaves the flag true, so
        // registerReceiver will not retry.
        isReceiverRegistered = true

        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        }

        kotlin.runCatching {
            Utils.getApp().registerReceiver(receiver, intentFilter)   //动态注册广播接收者
        }
    }

    fun registerCallbacks(listener: HomeKeyCallbacks.() -> Unit) {
        // Only the first set of callbacks is kept. Later calls neither replace them nor
        // re-register until unregisterReceiver clears them.
        if (callbacks != null) {
            return
        }

        callbacks = HomeKeyCallbacks().apply(listener)

        // 注册广播
        registerReceiver()
    }

    fun unregisterReceiver() {
        if (!isReceiverRegistered) {
            return
        }
        // Callbacks are cleared with the flag, so a later registerCallbacks registers again.
        isReceiverRegistered = false
        callbacks = null

        kotlin.runCatching {
            Utils.getApp().unregisterReceiver(receiver)
        }
    }

    class HomeKeyCallbacks {
        var onHomeKey: (() -> Unit)? = null

        var onRecentApps: (() -> Unit)? = null

        /**
         * onHomeKey callback sets on home key.
         *
         * @param onHomeKey The action invoke when home key.
         */
        fun onHomeKey(onHomeKey: () -> Unit) {
            this.onHomeKey = onHomeKey
        }

        /**
         * onRecentApps callback sets on recent apps key.
         *
         * @param onRecentApps The action invoke when recent apps key.
         */
        fun onRecentApps(onRecentApps: () -> Unit) {
            this.onRecentApps = onRecentApps
        }
    }

    internal class HomeKeyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action: String? = intent.getAction()
            if (action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS) {
                // Broadcasts without a reason are ignored. Any reason other than the two keys
                // triggers no callback.
                val reason: String = intent.getStringExtra(reasonExtra) ?: return
                if (reason == REASON_HOME_KEY) {
                    callbacks?.onHomeKey?.invoke()
                }

                if (reason == REASON_RECENT_APPS) {
                    callbacks?.onRecentApps?.invoke()
                }
            }
        }
    }
}
