package com.tornebex.common.utils

import com.tornebex.common.app.CommonApp
import java.util.concurrent.TimeUnit

/** Runs a block on the main thread every period until cancelled; can be started again after cancel. */
class CountDownService {

    private var task: Runnable? = null

    /** Replaces any running task; the first run comes at once, then one every [period]. */
    fun interval(block: () -> Unit, period: Long = 1, unit: TimeUnit = TimeUnit.SECONDS) {
        cancel()
        val periodMillis = unit.toMillis(period)
        val runnable = object : Runnable {
            override fun run() {
                block()
                // The block may have cancelled or replaced this task.
                if (task === this) CommonApp.mainHandler.postDelayed(this, periodMillis)
            }
        }
        task = runnable
        CommonApp.mainHandler.post(runnable)
    }

    fun cancel() {
        task?.let { CommonApp.mainHandler.removeCallbacks(it) }
        task = null
    }

    fun isActive(): Boolean = task != null
}
