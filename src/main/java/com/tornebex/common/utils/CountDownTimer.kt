/*
 * Counts down a set number of seconds, 60 by default. It does this through the interval of a
 * lazily created CountDownService that calls tick, which reports the remaining whole seconds to
 * the caller's callbacks. setDurationSeconds changes the length and stops any run in progress, and
 * formatTime formats either a plain number or remainingMillis.
 */
package com.tornebex.common.utils

class CountDownTimer {

    private val countDownService by lazy { CountDownService() }
    private var callbacks: CountDownCallbacks? = null

    private var totalMillis = 60 * 1000L
    private var remainingMillis = 0L
    private var isRunning = false

    /**
     * Example: 3,725,000 ms gives h=1, m=(3,725,000−3,600,000)/60,000=2 and s=3,725 mod 60=5,
     * returned as 01, 02, 05.
     */
    private fun splitTime(): Array<String> {
        var h = remainingMillis / 1000 / 60 / 60
        var m = (remainingMillis - h * 1000 * 60 * 60) / 1000 / 60
        var s = remainingMillis / 1000 % 60

        val hh = if (h < 10) {
            "0${h}"
        } else {
            h.toString()
        }

        val mm = if (m < 10) {
            "0${m}"
        } else {
            m.toString()
        }

        val ss = if (s < 10) {
            "0${s}"
        } else {
            s.toString()
        }

        return arrayOf(hh, mm, ss)
    }

    fun formatTime(
        value: Int,
        clock: Boolean = false,
        zeroEnable: Boolean = true
    ): String {
        // With clock false only value is formatted: 7 gives "07" and 12 gives "12", while 0 and
        // negative values get no padding.
        if (!clock) {
            return if (zeroEnable && value < 10 && value > 0) {
                "0$value"
            } else {
                "$value"
            }
        }

        // With clock true value is ignored; 3,725,000 ms gives "01:02:05", or "1:2:5" when
        // zeroEnable is false.
        var h = remainingMillis / 1000 / 60 / 60
        var m = (remainingMillis - h * 1000 * 60 * 60) / 1000 / 60
        var s = remainingMillis / 1000 % 60

        val hh = if (zeroEnable && h < 10) {
            "0${h}"
        } else {
            h.toString()
        }

        val mm = if (zeroEnable && m < 10) {
            "0${m}"
        } else {
            m.toString()
        }

        val ss = if (zeroEnable && s < 10) {
            "0${s}"
        } else {
            s.toString()
        }

        return "$hh:$mm:$ss"
    }

    private fun tick() {
        // Seconds are reported before the subtraction, so a 60 s run reports 60 down to 0, then
        // reaches −1000 ms and finishes.
        callbacks?.onTick?.invoke((remainingMillis / 1000).toInt())

        remainingMillis -= 1 * 1000

        if (remainingMillis < 0) {
            stop()
            callbacks?.onFinish?.invoke()
        }
    }

    fun stop() {
        isRunning = false
        countDownService.cancel()
    }

    /**
     * Is it already counting down?
     */
    fun isCounting(): Boolean {
        return countDownService.isActive()
    }

    /**
     * need to count down seconds
     */
    fun setDurationSeconds(durationSeconds: Long) {
        totalMillis = durationSeconds * 1000
        stop()
    }

    /**
     * Set callback and start countdown
     */
    fun start(callbacks: CountDownCallbacks.() -> Unit = {}) {
        // Callbacks are replaced before the running check, so calling start mid-countdown swaps
        // the listeners without restarting the time.
        this.callbacks = CountDownCallbacks().apply(callbacks)

        if (isCounting()) return

        // Every new run starts from the full duration.
        remainingMillis = totalMillis
        this.callbacks?.onStart?.invoke()

        countDownService.interval({
            tick()
        })
    }

    class CountDownCallbacks {
        var onStart: (() -> Unit)? = null
        var onTick: ((Int) -> Unit)? = null
        var onFinish: (() -> Unit)? = null

        fun onStart(onStart: () -> Unit) {
            this.onStart = onStart
        }

        fun onTick(onTick: (Int) -> Unit) {
            this.onTick = onTick
        }

        fun onFinish(onFinish: () -> Unit) {
            this.onFinish = onFinish
        }
    }

    init {
        setDurationSeconds(60)
    }
}
