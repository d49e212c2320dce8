/*
 * Covers shared building blocks the app relies on. These are a dialog fragment driven by a
 * DialogCallback, the order in which the string HTTP callback reports success and response,
 * ConfigStore persistence, two timers driven by the main looper, and LunarHelper's term tables.
 * Only the HTTP test starts the local server; the timer tests advance looper time instead of
 * waiting.
 */
package com.tornebex.common

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.config.ConfigStore
import com.tornebex.battery.live.R
import com.tornebex.battery.live.TestSupport.idle
import com.tornebex.battery.live.TestSupport.idleFor
import com.tornebex.battery.live.TestSupport.startServer
import com.tornebex.battery.live.TestSupport.waitUntil
import com.tornebex.battery.live.data.bean.AppConfigResponse
import com.tornebex.battery.live.data.net.repository.DataRepository
import com.tornebex.battery.live.utils.AppPreferences
import com.tornebex.battery.live.utils.PrivacyPolicyDialogListener
import com.tornebex.common.ext.stringCallback
import com.tornebex.common.utils.CountDownService
import com.tornebex.common.utils.CountDownTimer
import com.welsalix.fly.base.dialog.BaseFlyDialogFragment
import com.welsalix.fly.base.dialog.DialogCallback
import com.welsalix.fly.http.FlyHttp
import com.welsalix.lunar.LunarHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FrameworkTest {

    @Test
    fun dialogShowsListenersLayoutAndReportsDismiss() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var agreed = false
        var dismissed = false
        // Only the first action is observed here.
        val privacy = PrivacyPolicyDialogListener({ agreed = true }, {})
        // Delegation takes every DialogCallback member from privacy except onDismiss, which is
        // overridden to record dismissal.
        val dialog = BaseFlyDialogFragment().init(activity, object : DialogCallback by privacy {
            override fun onDismiss(dialog: BaseFlyDialogFragment) { dismissed = true }
        })
        dialog.showDialog()
        idle()
        assertTrue(dialog.isAdded && dialog.dialog!!.isShowing)
        // One tap both runs the agree action and dismisses, which removes the fragment.
        dialog.requireView().findViewById<View>(R.id.privacy_agree).performClick()
        idle()
        assertTrue(agreed && dismissed)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun requestDeliversSuccessAndFailuresOnlyResponse() {
        startServer()
        val seen = mutableListOf<String>()
        // Each callback prefixes its entries with name; a success records whether the data holds
        // the config key, and a response records the code.
        fun callback(name: String) = stringCallback(false) {
            onSuccess { seen += "$name success ${it.data?.contains("nativeAdDuringTime")}" }
            onResponse { seen += "$name response ${it.code}" }
        }
        DataRepository.getApi().getAppConfig(callback("config"))
        // An unknown path is expected to give only a 404 response, with no success.
        FlyHttp.get("http://app.example:8088/missing").build().execute(callback("missing"))
        // Port 1 refuses the connection, which is expected to report code -1.
        FlyHttp.get("http://app.example:1/app/config").build().execute(callback("refused"))
        // Four entries: two from the config request, one each from the other two.
        waitUntil { seen.size == 4 }
        // Compared as a set because the three requests finish in thread order.
        assertEquals(setOf("config success true", "config response 200", "missing response 404", "refused response -1"),
            seen.toSet())
        // Within one request, success is delivered before response.
        assertTrue(seen.indexOf("config success true") < seen.indexOf("config response 200"))
    }

    @Test
    fun configStorePersistsWhatAFreshStartReads() {
        // Fresh preferences read back as a default-constructed config.
        assertEquals(AppConfigResponse(), AppPreferences.getAppConfig())
        // The current config is kept and restored in finally so other tests see it unchanged.
        val before = ConfigStore.config
        val config = AppConfigResponse(nativeAdDuringTime = 12, isScreenSwitch = 0)
        try {
            ConfigStore.setConfig(config)
            assertEquals(config, ConfigStore.config)
            assertEquals(config, AppPreferences.getAppConfig())
        } finally {
            ConfigStore.setConfig(before)
        }
    }

    @Test
    fun countDownServiceTicksAndRestartsAfterCancel() {
        val service = CountDownService()
        var ticks = 0
        service.interval({ ticks++ }, 1, TimeUnit.SECONDS)
        idleFor(2000)
        // Three ticks in 2000 ms means the first tick fires at once, then at 1000 and 2000.
        assertEquals(3, ticks)
        service.cancel()
        idleFor(3000)
        // No ticks over 3000 ms after cancel.
        assertEquals(3, ticks)
        service.interval({ ticks++ }, 1, TimeUnit.SECONDS)
        idleFor(1000)
        // The restarted interval ticks at 0 and 1000 ms, so 3 + 2 = 5.
        assertEquals(5, ticks)
    }

    @Test
    fun countDownTimerCountsDownAndFinishes() {
        val timer = CountDownTimer()
        timer.setDurationSeconds(3)
        val ticks = mutableListOf<Int>()
        var finished = false
        timer.start {
            onTick { ticks += it }
            onFinish { finished = true }
        }
        idleFor(5000)
        // Counting from 3 seconds gives four ticks down to and including 0, then onFinish; 5000 ms
        // leaves a margin.
        assertEquals(listOf(3, 2, 1, 0), ticks)
        assertTrue(finished)
        assertFalse(timer.isCounting())
    }

    @Test
    fun lunarHelperLooksUpTerms() {
        // getValue throws for a missing key, so these terms must be present, while the get below
        // returns null for an absent one.
        assertTrue(LunarHelper.YI_JI_DETAIL.getValue("嫁娶").isNotEmpty())
        assertTrue(LunarHelper.TIAN_SHEN_DETAIL.getValue("青龙").isNotEmpty())
        assertNull(LunarHelper.ZHI_XING_DETAIL["不存在"])
        assertEquals(30, LunarHelper.NAYIN_DETAIL.size)
        assertTrue(LunarHelper.NAYIN_DETAIL.getValue("覆灯火").startsWith("甲辰、乙巳"))
    }
}
