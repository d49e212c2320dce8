/*
 * Robolectric tests of two app rules. Starter codes count as new only once, until the stored list
 * has grown past two hundred. The home page's temperature and voltage texts follow a sticky
 * battery broadcast.
 */
package com.tornebex.battery.live

import android.content.Intent
import android.widget.TextView
import com.tornebex.battery.live.keepalive.BatteryWatch
import com.tornebex.battery.live.ui.fragments.HomeFragment
import com.tornebex.battery.live.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppRulesTest {

    @Test
    fun starterCodesCountOnceUntilTheListPassesTwoHundred() {
        assertTrue(AppPreferences.addStarterCode("first"))
        assertFalse(AppPreferences.addStarterCode("first"))
        // Adds code0 through code199, so with "first" the list holds 201 codes.
        repeat(200) { AppPreferences.addStarterCode("code$it") }
        assertFalse(AppPreferences.addStarterCode("code199"))
        // 201 codes are stored: the next new one empties the list, so earlier codes count as new again.
        assertTrue(AppPreferences.addStarterCode("new"))
        assertTrue(AppPreferences.addStarterCode("first"))
        assertFalse(AppPreferences.addStarterCode("new"))
    }

    @Test
    fun homeStatsFollowBatteryBroadcast() {
        // The watcher's registration flag outlives the application of an earlier test.
        BatteryWatch.unregisterReceiver()
        val activity = TestSupport.startToMainPage().get()
        val home = TestSupport.currentPage(activity)!!.childFragmentManager.fragments.first { it is HomeFragment }
        // The broadcast gives temperature in tenths of a degree and voltage in millivolts: 315 is
        // shown as 31.50 and 3900 as 3.90.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 315).putExtra("voltage", 3900)
        )
        TestSupport.idle()
        assertEquals("31.50\n℃", home.requireView().findViewById<TextView>(R.id.tempText).text.toString())
        assertEquals("3.90\nV", home.requireView().findViewById<TextView>(R.id.voltageText).text.toString())
    }
}
