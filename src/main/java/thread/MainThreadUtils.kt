package thread

import android.os.Looper
import com.tornebex.common.app.CommonApp

object MainThreadUtils {

    /** Runs [block] at once on the main thread, otherwise posts it there. */
    fun runOnMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else CommonApp.mainHandler.post { block() }
    }
}
