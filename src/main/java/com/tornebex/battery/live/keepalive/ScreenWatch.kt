/*
 * Forwards screen off, screen on and unlock broadcasts to callbacks set up once through watch. The
 * caller's block fills in a ScreenListener, which is stored before one lazily created
 * ScreenReceiver is registered on the application context. The receiver looks up the listener on
 * every broadcast, so after unregisterReceiver clears it, no callback runs.
 */
package com.tornebex.battery.live.keepalive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.blankj.utilcode.util.Utils

object ScreenWatch {

    /**
     * Flipped before the register or unregister call; runCatching hides any failure of those
     * calls.
     */
    private var registered = false

    // 监听者
    private var listener: ScreenListener? = null

    private val receiver by lazy { ScreenReceiver() }

    private fun registerReceiver() {
        if (this.registered) {
            return
        }
        this.registered = true

        // Screen on and off broadcasts are delivered only to receivers registered in code, so this
        // runtime registration is what lets these callbacks fire.
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
        intentFilter.addAction(Intent.ACTION_SCREEN_ON)
        intentFilter.addAction(Intent.ACTION_USER_PRESENT)

        runCatching {
            Utils.getApp().registerReceiver(this.receiver, intentFilter)
        }
    }

    fun unregisterReceiver() {
        if (!this.registered) {
            return
        }
        this.registered = false
        this.listener = null

        runCatching {
            Utils.getApp().unregisterReceiver(this.receiver)
        }
    }

    /**
     * Only the first call runs the block and registers. Later calls return without touching the
     * stored callbacks until unregisterReceiver clears them.
     */
    fun watch(listener: (ScreenListener) -> Unit) {
        if (this.listener != null) {
            return
        }

        val screenListener = ScreenListener()
        listener.invoke(screenListener)

        this.listener = screenListener

        this.registerReceiver()
    }

    /**
     * Each property and the same-named function set the same field, so the watch block can use
     * either form.
     */
    class ScreenListener {

        // 灭屏回调
        var onScreenOff: (() -> Unit)? = null
            set(value) {
                field = value
            }

        // 亮屏回调
        var onScreenOn: (() -> Unit)? = null
            set(value) {
                field = value
            }

        // 解锁回调
        var onScreenPresent: (() -> Unit)? = null
            set(value) {
                field = value
            }

        // 灭屏回调
        fun onScreenOff(onScreenOff: () -> Unit) {
            this.onScreenOff = onScreenOff
        }

        // 亮屏回调
        fun onScreenOn(onScreenOn: () -> Unit) {
            this.onScreenOn = onScreenOn
        }

        // 解锁回调
        fun onScreenPresent(onScreenPresent: () -> Unit) {
            this.onScreenPresent = onScreenPresent
        }

    }

    class ScreenReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // ACTION_USER_PRESENT is sent once the user gets past the keyguard, so an unlock
            // reaches onScreenPresent as a separate event after onScreenOn.
            when (intent.action) {
                Intent.ACTION_SCREEN_OFF -> ScreenWatch.listener?.onScreenOff?.invoke()
                Intent.ACTION_SCREEN_ON -> ScreenWatch.listener?.onScreenOn?.invoke()
                Intent.ACTION_USER_PRESENT -> ScreenWatch.listener?.onScreenPresent?.invoke()
            }
        }
    }
}
