/*
 * Checks event reporting to the local AppServer, the ad-time mark set when the user comes back to
 * the main page, and CalendarUtils' field getters. reports() filters what the server has received
 * by action code. The consent test counts only rows added after its own start, so rows from
 * earlier tests do not interfere.
 */
package com.tornebex.battery.live

import android.view.View
import app.config.ConfigStore
import appserver.AppServer
import com.tornebex.battery.live.ui.base.BaseFragment
import com.tornebex.battery.live.ui.fragments.MainFragment
import com.tornebex.battery.live.utils.AgentEvent
import com.tornebex.battery.live.utils.CalendarUtils
import com.tornebex.topon.TopOn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ReportsTest {

    private fun reports(action: String) = AppServer.reports().toList().filter { it["action"] == action }

    @Test
    fun eventReachesServerOnlyAfterConsent() {
        TestSupport.startServer()
        // Counts home-show reports already on the server, so only rows this test adds are checked.
        val before = reports("10001").size
        val c = TestSupport.startMain(privacyAgreed = false)
        // Tracked before consent: the event must be held back, then sent exactly once after Agree.
        AgentEvent.trackHomeShow()
        c.get().findViewById<View>(R.id.splashPrivacy_tvAgree).performClick()
        TestSupport.waitUntil { reports("10001").size > before }
        val sent = reports("10001").drop(before)
        assertEquals(1, sent.size)
        // The event that was held back arrives with the ext text it was tracked with.
        assertEquals("首页展示||是否处于前台：true", sent[0]["ext"])
    }

    @Test
    fun foregroundReturnMarksAdOnlyAfterInterval() {
        val c = TestSupport.startToMainPage()
        val served = ConfigStore.config
        // An interval of 1 for nativeAdDuringTime, which the one-second sleep below is long enough
        // to pass.
        ConfigStore.setConfig(served.copy(nativeAdDuringTime = 1))
        val main = TestSupport.currentPage(c.get()) as MainFragment
        // The mark is BaseFragment's private lastAdTime, read by reflection from the main
        // fragment.
        val lastAdTime = BaseFragment::class.java.getDeclaredField("lastAdTime").apply { isAccessible = true }
        // Leaves and comes back by pausing and stopping, then restarting and resuming, and returns
        // the mark after the looper has run.
        fun returnToApp(): Long {
            c.pause().stop()
            c.restart().resume()
            TestSupport.idle()
            return lastAdTime.getLong(main)
        }
        try {
            TopOn.setInsertAdActive(true)
            // While an interstitial is active, coming back sets no mark, so it stays at 0.
            assertEquals(0L, returnToApp())
            TopOn.setInsertAdActive(false)
            val first = returnToApp()
            assertTrue(first > 0)
            // A return within the interval keeps the old mark; once the interval has passed, the
            // next return moves it forward.
            assertEquals(first, returnToApp())
            Thread.sleep(1_000)
            assertTrue(returnToApp() > first)
        } finally {
            TopOn.setInsertAdActive(false)
            // Restores the served config so later tests see it unchanged.
            ConfigStore.setConfig(served)
        }
    }

    @Test
    fun calendarFields() {
        // Set in local time, so the getters read the fields in the default time zone.
        val sunday = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 10, 14, 25, 36) }.timeInMillis
        assertEquals(10, CalendarUtils.getDayOfMonth(sunday))
        assertEquals(14, CalendarUtils.getHourOfDay(sunday))
        assertEquals(25, CalendarUtils.getMinuteOfHour(sunday))
        assertEquals(36, CalendarUtils.getSecondOfMinute(sunday))
        // The month is 1-based (March 3, December 12) and the day of the week counts Sunday as 0
        // and Saturday as 6, unlike Calendar's own constants.
        assertEquals(3, CalendarUtils.getMonthOfYear(sunday))
        assertEquals(0, CalendarUtils.getDayOfWeek(sunday))
        val saturday = Calendar.getInstance().apply { set(2023, Calendar.DECEMBER, 30) }.timeInMillis
        assertEquals(12, CalendarUtils.getMonthOfYear(saturday))
        assertEquals(6, CalendarUtils.getDayOfWeek(saturday))
    }
}
