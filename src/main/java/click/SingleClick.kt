package click

import android.os.SystemClock
import android.view.View

/** Clicks closer together than this are dropped as repeats. */
const val SINGLE_CLICK_INTERVAL = 500L

fun View.setOnSingleClickListener(action: (View) -> Unit) {
    var lastClickTime = -SINGLE_CLICK_INTERVAL
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= SINGLE_CLICK_INTERVAL) {
            lastClickTime = now
            action(it)
        }
    }
}
