package com.welsalix.fly.base.action

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

private val mainHandler = Handler(Looper.getMainLooper())

/** Posts to the main thread; each implementor's tasks carry it as token, so cancelAll removes only its own. */
interface HandlerAction {

    fun postDelayed(action: () -> Unit, delayMillis: Long) {
        mainHandler.postAtTime({ action() }, this, SystemClock.uptimeMillis() + delayMillis)
    }

    fun cancelAll() {
        mainHandler.removeCallbacksAndMessages(this)
    }
}
