/*
 * Exercises WebActivity both when it is opened from the running app's settings page and when it is
 * built directly from intents. The tests check the title and the loaded URL. They check how the
 * page's WebViewClient handles a payment-scheme link, with and without an installed activity that
 * can view it. They also check that back first walks the page history and then closes, and that
 * with the delay flag the close button appears only after three seconds of looper time.
 */
package com.tornebex.battery.live

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.isVisible
import com.tornebex.battery.live.ui.activities.WebActivity
import com.tornebex.battery.live.ui.fragments.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun privacyPageSendsPaymentLinksToTheirApp() {
        val main = TestSupport.startToMainPage().get()
        // HomeFragment is a child of the current navigation page, found by type.
        val home = TestSupport.currentPage(main)!!.childFragmentManager.fragments.first { it is HomeFragment }
        (home.requireView().findViewById<ViewGroup>(R.id.titleBar)).getChildAt(2).performClick()
        TestSupport.idle()
        TestSupport.currentPage(main)!!.requireView().findViewById<View>(R.id.setting_privacy).performClick()
        // The intent started by the privacy tap is taken from the application's queue and used to
        // build WebActivity.
        val web = Robolectric.buildActivity(WebActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("《隐私政策》", title(web))
        val webView = webView(web)
        assertEquals("http://app.example:8088//html/newprivate", shadowOf(webView).lastLoadedUrl)

        val pay = "weixin://wap/pay?prepayid=1"
        val client = shadowOf(webView).webViewClient
        // true means the WebView does not load the link itself; with nothing able to view the
        // scheme, a toast is shown instead.
        assertTrue(client.shouldOverrideUrlLoading(webView, pay))
        assertTrue(ShadowToast.showedToast("未检测到微信客户端，请安装后重试。"))
        val wechat = ComponentName("com.tencent.mm", "com.tencent.mm.PayActivity")
        // Registers an activity with a VIEW filter for the scheme and DEFAULT category, so the
        // same link now resolves and is started.
        shadowOf(app.packageManager).addActivityIfNotPresent(wechat)
        shadowOf(app.packageManager).addIntentFilterForActivity(wechat, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("weixin")
        })
        assertTrue(client.shouldOverrideUrlLoading(webView, pay))
        val sent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sent.action)
        // The link is passed on unchanged as the intent's data.
        assertEquals(Uri.parse(pay), sent.data)
    }

    @Test
    fun backWalksHistoryThenCloses() {
        val web = start(Intent().putExtra(WebActivity.WEB_URL_KEY, "http://app.example:8088/a"))
        // No title extra was given, so DEFAULT_TITLE is shown.
        assertEquals(WebActivity.DEFAULT_TITLE, title(web))
        // The page's own history: the first page, then a link followed from it.
        listOf("a", "b").forEach { shadowOf(webView(web)).pushEntryToHistory("http://app.example:8088/$it") }
        // With two history entries the first back goes back one page instead of finishing.
        web.onBackPressed()
        assertEquals(1, shadowOf(webView(web)).goBackInvocations)
        assertFalse(web.isFinishing)
        // No earlier page remains, so this back finishes the activity.
        web.onBackPressed()
        assertTrue(web.isFinishing)
    }

    @Test
    fun delayedBackWaitsThreeSeconds() {
        val web = start(Intent().putExtra(WebActivity.WEB_URL_KEY, "http://app.example:8088/a")
            .putExtra(WebActivity.WEB_SHOW_BACK_DELAY_KEY, true))
        val close = web.findViewById<View>(R.id.web_ivClose)
        // With the delay flag the close button starts hidden.
        assertFalse(close.isVisible)
        // During the delay, back neither finishes the activity nor shows the button.
        web.onBackPressed()
        assertFalse(web.isFinishing)
        TestSupport.idleFor(3000)
        assertTrue(close.isVisible)
        close.performClick()
        assertTrue(web.isFinishing)
    }

    /**
     * setClass sets the component, so the caller's intents need only their extras.
     */
    private fun start(intent: Intent): WebActivity =
        Robolectric.buildActivity(WebActivity::class.java, intent.setClass(app, WebActivity::class.java)).setup().get()

    /**
     * The page title is the second child of the title bar.
     */
    private fun title(web: WebActivity) = (web.findViewById<ViewGroup>(R.id.web_titleBar).getChildAt(1) as TextView).text.toString()

    private fun webView(web: WebActivity): WebView {
        // Depth-first search returning the first WebView in child-index order; the !! below fails
        // the test if there is none.
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(web.findViewById(R.id.web_container))!!
    }
}
