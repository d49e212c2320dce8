/*
 * Robolectric tests of data binding and of views the app uses. The first test inflates every
 * layout file under src/main/res/layout, except a fixed set, and checks that each yields its
 * generated binding class with all public fields filled. It then checks the generated mapper's
 * three answers for one inflated view. The second test drives a PatternLockerView by touch and
 * checks the reported cell list and the later clear. The third opens WebActivity and checks that
 * its URL reaches a WebView under the container.
 */
package com.tornebex.battery.live

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.github.ihsg.patternlocker.OnPatternChangeListener
import com.github.ihsg.patternlocker.PatternLockerView
import com.tornebex.battery.live.databinding.DialogHintBinding
import com.tornebex.battery.live.ui.activities.AgentWebViewClient
import com.tornebex.battery.live.ui.activities.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class BindingsAndStandInsTest {

    @Test
    fun everyBoundLayoutInflatesIntoItsBindingAndTheMapperRefusesAnotherView() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val parent = FrameLayout(activity)
        // These layouts are skipped, because the loop expects a generated binding class for every
        // other file.
        val unbound = setOf("activity_main", "activity_trans", "widget_weather1", "widget_weather2", "widget_weather3", "widget_weather4")
        // The path is relative to the working directory, so the test has to run from the module
        // root.
        val layouts = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.filter { it !in unbound }
        for (name in layouts) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                activity.layoutInflater, R.layout::class.java.getField(name).getInt(null), parent, false
            )
            // The binding class name comes from the file name by capitalizing each
            // underscore-separated part: dialog_hint becomes DialogHintBinding.
            val type = Class.forName(
                "com.tornebex.battery.live.databinding." +
                        name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "Binding"
            )
            assertTrue(name, type.isInstance(binding))
            // Every public instance field of the binding, including its views, must be non-null
            // after inflation.
            type.declaredFields.filter { Modifier.isPublic(it.modifiers) && !Modifier.isStatic(it.modifiers) }
                .forEach { assertNotNull("$name.${it.name}", it.get(binding)) }
        }

        val mapper = com.tornebex.battery.live.DataBinderMapperImpl()
        val hint = LayoutInflater.from(activity).inflate(R.layout.dialog_hint, parent, false)
        // For one view inflated from dialog_hint: asking for another bound layout throws, a
        // skipped layout gives null, and its own layout gives a DialogHintBinding.
        assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, hint, R.layout.dialog_out) }
        assertNull(mapper.getDataBinder(null, hint, R.layout.activity_main))
        assertTrue(mapper.getDataBinder(null, hint, R.layout.dialog_hint) is DialogHintBinding)
    }

    @Test
    fun patternViewReportsTheDrawnPathOfCells() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = PatternLockerView(activity, null)
        // 300 by 300 pixels, the size the touch coordinates below assume.
        activity.setContentView(view, ViewGroup.LayoutParams(300, 300))
        TestSupport.idle()
        var completed: List<Int>? = null
        var cleared = false
        view.setOnPatternChangedListener(object : OnPatternChangeListener {
            override fun onStart(view: PatternLockerView) {}
            override fun onChange(view: PatternLockerView, hitIndexList: List<Int>) {}
            override fun onComplete(view: PatternLockerView, hitIndexList: List<Int>) {
                completed = hitIndexList.toList()
            }

            override fun onClear(view: PatternLockerView) {
                cleared = true
            }
        })
        // Cells are 100 px squares; the touch passes through the centres of cells 0, 1, 4 and 8.
        fun touch(action: Int, cell: Int) = view.dispatchTouchEvent(
            MotionEvent.obtain(0, 0, action, 50f + 100 * (cell % 3), 50f + 100 * (cell / 3), 0)
        )
        touch(MotionEvent.ACTION_DOWN, 0)
        // Cell n lies at column n % 3 and row n / 3. Cell 4 is centred at 150, 150 and cell 8 at
        // 250, 250.
        listOf(1, 4, 8).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        touch(MotionEvent.ACTION_UP, 8)
        assertEquals(listOf(0, 1, 4, 8), completed)
        // onClear fires only after the main looper has advanced, so the clear comes with a delay
        // after completion.
        TestSupport.idleFor(1000)
        assertTrue(cleared)
    }

    /**
     * Searches the view tree depth-first and returns the first WebView, or null when there is
     * none.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun agentWebLoadsTheUrlIntoAWebViewInItsParent() {
        // lastLoadedUrl from the WebView shadow records the URL that was requested, so nothing is
        // fetched.
        val url = "http://app.example:8088/html/newprivate"
        val intent = Intent(Intent.ACTION_VIEW).putExtra(WebActivity.WEB_URL_KEY, url)
        val activity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        // The WebView is found by searching because it may sit at any depth under web_container.
        val webView = findWebView(activity.findViewById(R.id.web_container))!!
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertTrue(shadowOf(webView).webViewClient is AgentWebViewClient)
    }
}
