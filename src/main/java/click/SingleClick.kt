package click

import android.os.SystemClock
import android.view.View

/** Clicks closer together than this are dropped as repeats. */
const val SINGLE_CLICK_INTERVAL = 500L

/** Accepts a click unless the last accepted one is less than SINGLE_CLICK_INTERVAL ago. */
class RepeatClickFilter {
    private var lastClickTime = -SINGLE_CLICK_INTERVAL

    fun accept(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < SINGLE_CLICK_INTERVAL) return false
        lastClickTime = now
        return true
    }
}

fun View.setOnSingleClickListener(action: (View) -> Unit) {
    val filter = RepeatClickFilter()
    setOnClickListener { if (filter.accept()) action(it) }
}
