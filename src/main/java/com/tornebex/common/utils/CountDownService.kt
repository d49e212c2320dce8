package com.tornebex.common.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

/** Runs a block on the main thread every period until cancelled; can be started again after cancel. */
class CountDownService {

    private val handler = Handler(Looper.getMainLooper())
    private var task: Runnable? = null

    /** Replaces any running task; the first run comes at once, then one every [period]. */
    fun interval(block: () -> Unit, period: Long = 1, unit: TimeUnit = TimeUnit.SECONDS) {
        cancel()
        val periodMillis = unit.toMillis(period)
        val runnable = object : Runnable {
            override fun run() {
                block()
                // The block may have cancelled or replaced this task.
                if (task === this) handler.postDelayed(this, periodMillis)
            }
        }
        task = runnable
        handler.post(runnable)
    }

    fun cancel() {
        task?.let { handler.removeCallbacks(it) }
        task = null
    }

    fun isActive(): Boolean = task != null
}
