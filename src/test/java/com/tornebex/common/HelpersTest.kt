/*
 * Tests CommonReportHelper's two network calls, PageScroller on a three-page ViewPager2, and
 * ScreenAdapter's scaling for a phone and for the xlarge qualifier. The report test reads what
 * AppServer recorded and compares counts relative to DeviceInfo's counters before the calls. The
 * upload test runs its own JDK HttpServer on a free port to count the bodies that actually arrive.
 */
package com.tornebex.common

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import appserver.AppServer
import com.sun.net.httpserver.HttpServer
import com.tornebex.battery.live.TestSupport
import com.tornebex.common.utils.CommonReportHelper
import com.tornebex.common.utils.DeviceInfo
import com.tornebex.common.utils.PageScroller
import com.tornebex.common.utils.ScreenAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class HelpersTest {

    private val reportUrl = "http://report.example:9101/weather/report"

    @Test
    fun reportActionCountsUpPerAction() {
        TestSupport.startServer()
        // The counters live on in DeviceInfo across calls, so expectations are taken relative to
        // them.
        val banner = DeviceInfo.bannerShowCount
        val native = DeviceInfo.nativeShowCount
        val actions = listOf(CommonReportHelper.ACTION_BANNER_SHOW, CommonReportHelper.ACTION_BANNER_SHOW,
            CommonReportHelper.ACTION_NATIVE_SHOW, CommonReportHelper.ACTION_INIT, "unknown_action")
        // Reports recorded earlier are later dropped by skipping the first before entries.
        val before = AppServer.reports().size
        var answered = 0
        actions.forEach { CommonReportHelper.reportAction(reportUrl, it) { answered++ } }
        TestSupport.waitUntil { answered == actions.size }
        // Keeps only this test's actions as action:number strings, sorted because answers arrive
        // in thread order.
        val sent = AppServer.reports().toList().drop(before).filter { it["action"] in actions }
            .map { it["action"] + ":" + it["number"] }.sorted()
        // For example, with banner at 4 the two banner reports carry 5 and 6, init sends the
        // current initCount unchanged, and an unknown action sends 0.
        val expected = listOf("banner_show:${banner + 1}", "banner_show:${banner + 2}", "native_show:${native + 1}",
            "init:${DeviceInfo.initCount}", "unknown_action:0").sorted()
        assertEquals(expected, sent)
        assertEquals(banner + 2, DeviceInfo.bannerShowCount)
    }

    @Test
    fun uploadEquipSendsOnce() {
        val bodies = Collections.synchronizedList(mutableListOf<String>())
        // Port 0 lets the system choose a free port, read back below from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/equip") { ex ->
                bodies += ex.requestBody.readBytes().decodeToString()
                val ok = """{"code":200,"msg":"ok","data":null}""".toByteArray()
                ex.sendResponseHeaders(200, ok.size.toLong())
                ex.responseBody.use { it.write(ok) }
            }
            start()
        }
        try {
            DeviceInfo.saveOaid("oaid-1")
            val url = "http://127.0.0.1:${server.address.port}/equip"
            val codes = Collections.synchronizedList(mutableListOf<Int>())
            CommonReportHelper.uploadEquip(url) { codes += it.code }
            // Called twice in a row, yet only one body is expected at the server while both
            // callbacks get 200.
            CommonReportHelper.uploadEquip(url) { codes += it.code }
            TestSupport.waitUntil { codes.size == 1 }
            // Gives the second callback looper time to be delivered after the first answer.
            TestSupport.idleFor(2_000)
            assertEquals(listOf(200, 200), codes)
            assertEquals(1, bodies.size)
            // The body is the failure message, and it must carry the oaid and an upid field.
            assertTrue(bodies[0], bodies[0].contains("oaid=oaid-1") && bodies[0].contains("upid="))
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun pageScrollerReachesPage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pager = ViewPager2(activity).apply {
            // Three empty pages that fill the pager.
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = 3
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                    View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(-1, -1) }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            }
        }
        activity.setContentView(pager)
        // Lays the pager out before scrolling.
        TestSupport.idle()
        val scroller = PageScroller(pager)
        // One call with a second argument of 300 and one without it; 1 s of looper time is enough
        // for each to settle.
        scroller.scrollToPage(2, 300)
        TestSupport.idleFor(1_000)
        assertEquals(2, pager.currentItem)
        scroller.scrollToPage(0)
        TestSupport.idleFor(1_000)
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun screenAdapterFitsDesign() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val metrics = ScreenAdapter.adaptResources(activity.resources).displayMetrics
        // On a phone, xdpi / 72 equals heightPixels / 812; for example, a height of 1624 gives an
        // xdpi of 144.
        assertEquals(metrics.heightPixels / 812f, metrics.xdpi / 72f, 0.01f)
        RuntimeEnvironment.setQualifiers("xlarge")
        val tablet = ScreenAdapter.adaptResources(activity.resources).displayMetrics
        // With xlarge the scale follows the width over 375 instead of the height.
        assertEquals(tablet.widthPixels / 375f, tablet.xdpi / 72f, 0.01f)
    }
}
