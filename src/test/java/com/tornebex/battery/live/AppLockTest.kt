/*
 * Robolectric tests drive the app lock from the main page through its pattern view. They cover
 * opening it from the fourth home list item, setting a pattern twice and then unlocking into the
 * safe page, where one app is toggled, plus the rejection of a too-short and of a mismatched
 * pattern. Touches land on the cell centres the view actually draws, which are found by rendering
 * it into a recording Canvas, so the tests do not depend on the view's size or padding. The
 * idleFor waits let delayed status resets and page changes run before the next step.
 */
package com.tornebex.battery.live

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.tornebex.battery.live.ui.activities.MainActivity
import com.tornebex.battery.live.ui.fragments.HomeFragment
import com.tornebex.battery.live.ui.fragments.SafeFragment
import com.tornebex.battery.live.ui.views.unlock.HitCellView
import com.tornebex.battery.live.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppLockTest {

    private lateinit var activity: MainActivity

    @Test
    fun setPatternThenUnlockIntoSafePageAndToggleApp() {
        activity = TestSupport.startToMainPage().get()
        // Three apps with one valued true. The safe page later counts 1 locked and 2 unlocked,
        // which shows that true means locked.
        AppPreferences.setAppsMap(linkedMapOf("com.example.a" to false, "com.example.b" to true, "com.example.c" to false))
        openAppLock()
        assertEquals(str(R.string.unlock_set), status())
        drawPattern(0, 1, 2, 5)
        assertEquals(str(R.string.unlock_set_again), status())
        TestSupport.idleFor(1000)
        drawPattern(0, 1, 2, 5)
        TestSupport.idleFor(1000)
        // The pattern is stored as cell indices in the order they were drawn.
        assertEquals(listOf(0, 1, 2, 5), AppPreferences.getUnlockPassword())
        // After the pattern is set, the app returns to the main page instead of opening the safe
        // page.
        assertEquals(R.id.mainFragment, TestSupport.navHost(activity).navController.currentDestination?.id)

        openAppLock()
        assertEquals(str(R.string.unlock_unlock), status())
        // Differs from the saved pattern only in its last cell.
        drawPattern(0, 1, 2, 4)
        assertEquals(str(R.string.unlock_unlock_error), status())
        TestSupport.idleFor(1000)
        drawPattern(0, 1, 2, 5)
        TestSupport.idleFor(1000)
        assertTrue(page() is SafeFragment)
        assertEquals("1个应用", text(R.id.safe_tvLockedCount))
        assertEquals("2个应用", text(R.id.safe_tvUnlockCount))
        val unlocked = view(R.id.safe_rvUnlock) as RecyclerView
        // Position 0 of the unlocked list is com.example.a, the first entry valued false. Clicking
        // it sets the entry to true, that is, locked.
        unlocked.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        TestSupport.idle()
        assertEquals(true, AppPreferences.getAppsMap()!!["com.example.a"])
        val switch = unlocked.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.itemClean_ivIsSelect)
        assertEquals(R.drawable.icon_open, shadowOf(switch.drawable).createdFromResId)
    }

    @Test
    fun tooShortAndMismatchedPatternsStartOver() {
        activity = TestSupport.startToMainPage().get()
        openAppLock()
        // Three cells is too short, while four was accepted above, so this pattern fails at the
        // first step.
        drawPattern(0, 1, 2)
        assertEquals(str(R.string.unlock_set_error01), status())
        // The touched cells and their line are drawn red.
        val canvas = render()
        // centres() lists the cells in order, so take(3) gives cells 0, 1 and 2. The distinct
        // positions of the red circles must be exactly those cells.
        assertEquals(centres().take(3), canvas.circles.filter { it.third == HitCellView.ERROR_COLOR }.map { it.first to it.second }.distinct())
        assertEquals(HitCellView.ERROR_COLOR, canvas.pathColor)
        TestSupport.idleFor(1000)
        assertEquals(str(R.string.unlock_set), status())

        drawPattern(0, 1, 2, 5)
        TestSupport.idleFor(1000)
        // A second pattern that differs from the first is a mismatch. Setup starts over, and no
        // password is saved.
        drawPattern(0, 3, 6, 7)
        assertEquals(str(R.string.unlock_set_error02), status())
        TestSupport.idleFor(1000)
        assertEquals(str(R.string.unlock_set), status())
        assertNull(AppPreferences.getUnlockPassword())
    }

    /** Records the circles (centre and colour) and the last path colour that the pattern view draws. */
    private class RecordingCanvas : Canvas() {
        /**
         * Each drawn circle as x, y and paint colour. centres() uses distinct to collapse repeated
         * circles at one centre.
         */
        val circles = mutableListOf<Triple<Float, Float, Int>>()
        var pathColor = 0

        override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) {
            circles += Triple(cx, cy, paint.color)
        }

        override fun drawPath(path: Path, paint: Paint) {
            pathColor = paint.color
        }
    }

    private fun patternView() = view(R.id.unlock_patternLockerView)

    private fun render() = RecordingCanvas().also { patternView().draw(it) }

    /** The nine cell centres, in cell order, as the pattern view draws them. */
    private fun centres() = render().circles.map { it.first to it.second }.distinct()

    /** Touches the cells where they are drawn: down on the first, through the others, up on the last. */
    private fun drawPattern(vararg cells: Int) {
        val at = centres()
        val time = SystemClock.uptimeMillis()
        cells.forEachIndexed { n, cell ->
            val action = if (n == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            // All events share one timestamp, since only the positions matter. The first cell gets
            // DOWN and each later cell gets MOVE.
            patternView().dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[cell].first, at[cell].second, 0))
        }
        val last = at[cells.last()]
        patternView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, last.first, last.second, 0))
    }

    private fun openAppLock() {
        // HomeFragment is a child of the current navigation page, not a navigation destination
        // itself.
        val home = page().childFragmentManager.fragments.first { it is HomeFragment }
        val rv = home.requireView().findViewById<RecyclerView>(R.id.home_rv)
        // Scrolling first gets position 3 laid out, since findViewHolderForAdapterPosition returns
        // null for an item that is not bound.
        rv.scrollToPosition(3)
        TestSupport.idle()
        rv.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        TestSupport.idle()
    }

    /**
     * Every view lookup starts from the view of the fragment the nav host currently shows.
     */
    private fun page(): Fragment = TestSupport.currentPage(activity)!!
    private fun view(id: Int): View = page().requireView().findViewById(id)
    private fun text(id: Int) = (view(id) as TextView).text.toString()
    private fun status() = text(R.id.unlock_tvStatus)
    private fun str(id: Int) = activity.getString(id)
}
