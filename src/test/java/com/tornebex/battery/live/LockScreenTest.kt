/*
 * Drives LockScreenActivity under Robolectric, with the keyguard in restricted input mode and a
 * sticky battery broadcast set before each test. open() builds the page with the screen-on carrier
 * type, idles the looper and requires that the page is still open. plug() resends
 * ACTION_BATTERY_CHANGED to change the charging state. touch() feeds single touch events straight
 * to the SlidingFinishLayout root.
 */
package com.tornebex.battery.live

import android.app.Application
import android.app.KeyguardManager
import android.content.Intent
import android.os.BatteryManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import com.tornebex.battery.live.TestSupport.idle
import com.tornebex.battery.live.TestSupport.idleFor
import com.tornebex.battery.live.ui.activities.LockScreenActivity
import com.tornebex.battery.live.ui.views.SlidingFinishLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The lock screen over a locked device: its default view, the switch to charging, and the slide that closes it.
@RunWith(RobolectricTestRunner::class)
class LockScreenTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun lockedAndUnplugged() {
        // Restricted input mode is how the keyguard shadow reports the device as locked.
        @Suppress("DEPRECATION")
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setinRestrictedInputMode(true)
        // Plugged 0 means running on battery, so each test starts on the default view, not the
        // charging one.
        plug(0)
    }

    @Test
    fun defaultViewSwitchesToChargingWhenPowerComes() {
        val page = open()
        val frame = page.findViewById<ViewGroup>(R.id.lockScreen_fl)
        // A single child means the default view is the only content before power comes.
        assertEquals(1, frame.childCount)
        assertNull(frame.findViewById(R.id.lockScreenCharging_ivChargingBg))
        // A sticky broadcast with AC plugged; after a second of looper time the page must have
        // added the charging view.
        plug(BatteryManager.BATTERY_PLUGGED_AC)
        idleFor(1000)
        assertNotNull(frame.findViewById(R.id.lockScreenCharging_ivChargingBg))
    }

    @Test
    fun slideAcrossClosesIt() {
        val page = open()
        val root = page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as SlidingFinishLayout
        // The vertical middle keeps the gesture horizontal, so only x decides the result.
        val y = root.height / 2f
        touch(root, MotionEvent.ACTION_DOWN, 5f, y)
        // A swipe to 30% of the width is too short and the page stays open; the swipe to 60% below
        // closes it, so the layout's threshold lies between the two.
        touch(root, MotionEvent.ACTION_MOVE, root.width * 0.3f, y)
        touch(root, MotionEvent.ACTION_UP, root.width * 0.3f, y)
        assertFalse(page.isFinishing)
        touch(root, MotionEvent.ACTION_DOWN, 5f, y)
        touch(root, MotionEvent.ACTION_MOVE, root.width * 0.6f, y)
        touch(root, MotionEvent.ACTION_UP, root.width * 0.6f, y)
        assertTrue(page.isFinishing)
    }

    private fun open(): LockScreenActivity {
        // The carrier type extra tells the page which trigger opened it; here, the screen turning
        // on.
        val intent = Intent(app, LockScreenActivity::class.java).putExtra(LockScreenActivity.EXTRA_CARRIER_TYPE, "CARRIER_SCREEN_ON")
        return Robolectric.buildActivity(LockScreenActivity::class.java, intent).setup().get()
            .also { idle(); assertFalse(it.isFinishing) }
    }

    @Suppress("DEPRECATION")
    private fun plug(plugged: Int) =
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, plugged))

    private fun touch(view: ViewGroup, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        // Each event gets its own down time and no meta state; the three calls together form one
        // gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }
}
