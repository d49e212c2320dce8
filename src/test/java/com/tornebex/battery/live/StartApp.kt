/*
 * Starts the app the way a device would and prints what the first screen says: LaunchActivity is
 * built and the main looper is run so that its start request goes out, then MainActivity is built
 * from that started intent. Every visible, non-blank text in the main window is printed, then the
 * texts of each dialog still showing. The server is started once for the class before the test
 * runs.
 */
package com.tornebex.battery.live

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import appserver.AppServer
import com.tornebex.battery.live.ui.activities.LaunchActivity
import com.tornebex.battery.live.ui.activities.MainActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// Starts the app under Robolectric as Android would and prints the texts of the first screen.
// Not part of the test run: `mvn -q test -Dtest=StartApp`.
@RunWith(RobolectricTestRunner::class)
class StartApp {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            System.setProperty("fly.http.host", "127.0.0.1")
            AppServer.start()
        }
    }

    @Test
    fun start() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Null when LaunchActivity started nothing, which the next line then prints as null.
        val intent = shadowOf(launch).nextStartedActivity
        println("LaunchActivity started ${intent?.component?.className}")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        println("== ${main.javaClass.simpleName}")
        printTexts(main.window.decorView)
        // getShownDialogs also lists dialogs shown earlier, so only those still showing are
        // printed.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach {
            println("== dialog")
            printTexts(it.window!!.decorView)
        }
    }

    private fun printTexts(view: View) {
        // isShown is false if this view or any ancestor is not visible, so a hidden subtree is
        // skipped entirely.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        // Depth first, children in index order, so texts print in layout order.
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
