/*
 * Exercises the out-of-app scenes from the broadcast inward. Each test sends a system broadcast
 * while no page of the app is started, takes the activity launch the router caused, opens that
 * activity with the same intent and inspects its single dialog. freshProcess() rebuilds the state
 * a new process would have: it unregisters the receivers, clears the stored preferences, resets
 * config and consent, reruns the Application's onCreate, resets ForegroundWatcher and sends a
 * sticky battery state of 55% on AC. localHour changes the default time zone, and restoreZone puts
 * it back after each test.
 */
package com.tornebex.battery.live

import android.app.Activity
import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioManager
import android.net.Uri
import android.os.BatteryManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.config.ConfigStore
import com.qq.e.ads.ADActivity
import com.tornebex.battery.live.TestSupport.idle
import com.tornebex.battery.live.TestSupport.idleFor
import com.tornebex.battery.live.data.bean.AppConfigResponse
import com.tornebex.battery.live.keepalive.BatteryWatch
import com.tornebex.battery.live.keepalive.ForegroundWatcher
import com.tornebex.battery.live.keepalive.OutAppRouter
import com.tornebex.battery.live.keepalive.PackageWatch
import com.tornebex.battery.live.keepalive.ScreenWatch
import com.tornebex.battery.live.ui.activities.LockScreenActivity
import com.tornebex.battery.live.ui.activities.TransSceneActivity
import com.tornebex.battery.live.ui.activities.TransparentActivity
import com.tornebex.battery.live.utils.AppPreferences
import com.tornebex.common.utils.PreferenceHelper
import com.welsalix.fly.base.dialog.BaseFlyDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.SimpleTimeZone
import java.util.TimeZone

// The out-of-app scenes as App joins them: a broadcast with the app in the background, the router, the page and its dialog.
@RunWith(RobolectricTestRunner::class)
class ScenesTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The JVM's default zone, saved so restoreZone can undo localHour.
     */
    private val zone: TimeZone = TimeZone.getDefault()

    @Before
    fun freshProcess() {
        // The app's objects outlive each test's Application in this JVM: unregistered, they take this one's callbacks.
        BatteryWatch.unregisterReceiver()
        PackageWatch.unregisterReceiver()
        ScreenWatch.unregisterReceiver()
        (PreferenceHelper.javaClass.getDeclaredMethod("getPrefs").apply { isAccessible = true }
            .invoke(PreferenceHelper) as SharedPreferences).edit().clear().commit()
        // The preferences were just wiped through PreferenceHelper's private getPrefs, so usage
        // limits start over. A default config leaves the scenes enabled, and showPrivacy false
        // stands for consent already given.
        ConfigStore.setConfig(AppConfigResponse())
        AppPreferences.setShowPrivacy(false)
        // onCreate runs again on this test's Application, registering the watchers that were
        // removed above.
        app.onCreate()
        ForegroundWatcher.reset()
        // 55% on AC is the state the power-connected dialog then reports.
        battery(level = 55, plugged = BatteryManager.BATTERY_PLUGGED_AC)
    }

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun powerConnectedShowsBatteryDialogAndClosingItClosesThePage() {
        // send returns the activity launch the broadcast caused, or null if there was none.
        val started = send(Intent(Intent.ACTION_POWER_CONNECTED))
        assertStarted(TransparentActivity::class.java, "CARRIER_BATTERY_CONNECTED", started)
        val page = open<TransparentActivity>(started!!)
        val dialog = shownDialog(page)
        assertTrue(dialog.text(R.id.batteryWatch_tvTitle).contains("55%"))
        assertEquals("充电中", dialog.text(R.id.batteryWatch_tvSubTitle))
        dialog.requireView().findViewById<View>(R.id.batteryWatch_ivClose).performClick()
        idle()
        assertTrue(page.isFinishing)
        // The same launch delivered again, with the page gone, carries a starter code already taken: it closes at once.
        ForegroundWatcher.reset()
        assertTrue(open<TransparentActivity>(started).isFinishing)
    }

    @Test
    fun lowBatteryTipsLevel20Then40UntilTheLimitIsUsedUp() {
        // Three broadcasts at 10% with no power: the first launch tips 20%, the second 40%, and
        // the third launches nothing.
        val started = List(3) {
            battery(level = 10, plugged = 0)
            shadowOf(app).nextStartedActivity
        }
        assertStarted(TransparentActivity::class.java, "CARRIER_BATTERY_LEVEL20", started[0])
        assertStarted(TransparentActivity::class.java, "CARRIER_BATTERY_LEVEL40", started[1])
        assertNull(started[2])
        // The first launch's dialog reads 20% even though the level is 10.
        assertTrue(shownDialog(open<TransparentActivity>(started[0]!!)).text(R.id.batteryWatch_tvTitle).contains("20%"))
    }

    @Test
    fun installedAppShowsCleanUpDialogThatRunsToDone() {
        // An update arrives as removed, added and replaced: the user sees one update dialog.
        val update = listOf(Intent.ACTION_PACKAGE_REMOVED, Intent.ACTION_PACKAGE_ADDED, Intent.ACTION_PACKAGE_REPLACED)
            .mapNotNull { send(Intent(it, Uri.parse("package:com.example.game")).putExtra(Intent.EXTRA_REPLACING, true)) }
        // Of the three broadcasts for one update, exactly one starts a page, with the update
        // carrier type.
        assertEquals(listOf("UPDATE_APK"), update.map { it.getStringExtra("CARRIER_TYPE") })

        // Without EXTRA_REPLACING, the same package being added counts as a new install.
        val started = send(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")))
        assertStarted(TransparentActivity::class.java, "INSTALL_APK", started)
        val page = open<TransparentActivity>(started!!)
        val view = shownDialog(page).requireView()
        // 2.5 seconds runs the clean-up until its complete view shows.
        idleFor(2500)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.apkWatch_clComplete).visibility)
        view.findViewById<View>(R.id.apkWatch_ivClose).performClick()
        idle()
        assertTrue(page.isFinishing)
    }

    @Test
    fun screenOffShowsLockScreen() {
        // Locks the keyguard, so turning the screen off launches the lock screen.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setinRestrictedInputMode(true)
        val started = send(Intent(Intent.ACTION_SCREEN_OFF))
        assertStarted(LockScreenActivity::class.java, "CARRIER_SCREEN_OFF", started)
        assertFalse(open<LockScreenActivity>(started!!).isFinishing)
    }

    @Test
    fun unlockShowsTheDailyTipOfTheHour() {
        // At 8 local time the unlock picks tip type 1 and its morning card.
        localHour(8)
        val started = send(Intent(Intent.ACTION_USER_PRESENT))
        assertStarted(TransparentActivity::class.java, "DAILY_TIPS", started)
        assertEquals(1, started!!.getIntExtra(TransparentActivity.DAILY_TIPS_DIALOG_TYPE_KEY, 0))
        val card = shownDialog(open<TransparentActivity>(started)).requireView().findViewById<View>(R.id.dailyTipsMorning_cl)
        // A width above zero shows the card was laid out, not only inflated.
        assertTrue(card.width > 0)
    }

    @Test
    fun unlockWithNoTipDueShowsTheTimingSceneOnce() {
        // At 3 no daily tip is due, so the unlock falls through to the timing scene.
        localHour(3)
        val started = send(Intent(Intent.ACTION_USER_PRESENT))
        assertStarted(TransSceneActivity::class.java, "CARRIER_TIMING_SCENE", started)
        // The scene page finishes right after it opens, and its single showing is then used up.
        assertTrue(open<TransSceneActivity>(started!!).isFinishing)
        assertFalse(AppPreferences.shouldShowTimingScene())
    }

    @Test
    fun gatesKeepTheSceneAwayWithoutUsingUpItsShowing() {
        // Each call drops the level to 10% with no power and returns the launch it caused, if any.
        fun lowBattery(): Intent? = battery(level = 10, plugged = 0).let { shadowOf(app).nextStartedActivity }
        ConfigStore.setConfig(AppConfigResponse(isBatteryWatchSwitch = 0))
        assertNull("switch off", lowBattery())
        ConfigStore.setConfig(AppConfigResponse())
        AppPreferences.setShowPrivacy(true)
        assertNull("no consent", lowBattery())
        AppPreferences.setShowPrivacy(false)
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audio.mode = AudioManager.MODE_IN_CALL
        assertNull("in a call", lowBattery())
        audio.mode = AudioManager.MODE_NORMAL
        val inApp = Robolectric.buildActivity(Activity::class.java).setup()
        assertNull("app in foreground", lowBattery())
        inApp.pause().stop()
        // Blocked attempts did not count: the first unblocked one still gets the first tip,
        // LEVEL20.
        assertStarted(TransparentActivity::class.java, "CARRIER_BATTERY_LEVEL20", lowBattery())
    }

    @Test
    fun foregroundWatcherCountsStartedPagesExceptAdProxies() {
        // ADActivity is an ad page; starting it does not count as the app being in the foreground.
        Robolectric.buildActivity(ADActivity::class.java).setup()
        assertTrue(OutAppRouter.canPopOutApp())
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        // With two pages started, stopping one still leaves the app in front; scenes can pop up
        // again only once both are stopped.
        assertFalse(OutAppRouter.canPopOutApp())
        first.pause().stop()
        assertFalse(OutAppRouter.canPopOutApp())
        second.pause().stop()
        assertTrue(OutAppRouter.canPopOutApp())
    }

    private fun send(intent: Intent): Intent? {
        app.sendBroadcast(intent)
        idle()
        // nextStartedActivity takes the launch off the shadow's queue, so each call sees only new
        // launches, or null.
        return shadowOf(app).nextStartedActivity
    }

    @Suppress("DEPRECATION")
    private fun battery(level: Int, plugged: Int) {
        // The capacity property sets the level; the sticky broadcast carries the plug state and
        // makes the watcher react.
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, level)
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, plugged))
        idle()
    }

    private fun assertStarted(page: Class<*>, carrierType: String, intent: Intent?) {
        assertEquals(page.name, intent?.component?.className)
        assertEquals(carrierType, intent!!.getStringExtra("CARRIER_TYPE"))
        // A page started from a broadcast, with no activity context, must carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    private inline fun <reified T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(T::class.java, intent).setup().get().also { idle() }

    /**
     * Exactly one fly dialog must be in the page, since single throws otherwise, and it must be
     * showing.
     */
    private fun shownDialog(page: FragmentActivity): BaseFlyDialogFragment =
        page.supportFragmentManager.fragments.filterIsInstance<BaseFlyDialogFragment>().single()
            .also { assertTrue(it.dialog!!.isShowing) }

    private fun BaseFlyDialogFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    /** Moves the default time zone so that the local hour now is [hour]. */
    private fun localHour(hour: Int) {
        // Example: at UTC hour 20 and hour 8, (8 - 20 + 36) % 24 - 12 = -12, so UTC-12 reads 8.
        // The +36 keeps the sum positive before the modulo, and the result lies in -12..11.
        val offset = (hour - ZonedDateTime.now(ZoneOffset.UTC).hour + 36) % 24 - 12
        // The offset in milliseconds is the hours times 3,600,000.
        TimeZone.setDefault(SimpleTimeZone(offset * 3_600_000, "scenes"))
    }
}
