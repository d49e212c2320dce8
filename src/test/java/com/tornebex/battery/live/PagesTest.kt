/*
 * Walks the main page's flows under Robolectric: the home grid scan to its result page, the result
 * page's suggestion button, garbage clean, the back-to-exit toast, and the settings cache dialog
 * and about page. Each test starts MainActivity through TestSupport. Views are then found in
 * whichever fragment the navigation host shows at that moment, through page(), view() and text().
 * Animated flows are stepped with runUntil, one main-looper task at a time, so in-between states
 * such as the transition page can be seen. Fixed idleFor times let timed steps finish.
 */
package com.tornebex.battery.live

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.tornebex.battery.live.ui.activities.MainActivity
import com.tornebex.battery.live.ui.fragments.GarbageCleanFragment
import com.tornebex.battery.live.ui.fragments.HomeFragment
import com.tornebex.battery.live.ui.fragments.ResultFragment
import com.tornebex.battery.live.ui.fragments.SettingFragment
import com.tornebex.battery.live.ui.fragments.TransitionFragment
import com.tornebex.battery.live.utils.AppPreferences
import com.welsalix.fly.base.dialog.BaseFlyDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PagesTest {

    /**
     * Set by start(), which each test calls first; every helper below reads it.
     */
    private lateinit var activity: MainActivity

    private fun start() {
        activity = TestSupport.startToMainPage().get()
    }

    @Test
    fun gridEntryScansToResult() {
        start()
        // The home grid has six entries, so position 5 is the last one.
        assertEquals(6, (view(R.id.home_rv, home()) as RecyclerView).adapter!!.itemCount)
        // The last entry leads to the check scan, as the transition and result titles below show.
        tapGridEntry(5)
        runUntil { page() is TransitionFragment }
        // Read on the transition's first frames, while the progress still shows 0%.
        assertEquals(str(R.string.transition_check) + "\n（0%）...", text(R.id.transition_tvTitle))
        // 3.3 seconds of looper time runs the transition through to the result page.
        TestSupport.idleFor(3300)
        assertTrue(page() is ResultFragment)
        val titleBar = view(R.id.result_titleBar) as ViewGroup
        // Child 1 of the title bar is the title; child 0, tapped at the end, goes back.
        assertEquals(str(R.string.result_check_title), (titleBar.getChildAt(1) as TextView).text.toString())
        // The transition page was replaced, not stacked, so going back from the result returns
        // straight to the main page.
        assertEquals(R.id.mainFragment, nav().previousBackStackEntry?.destination?.id)
        val rows = listOf(R.id.result_safeDNS, R.id.result_safeSSL, R.id.result_safeWeb).map { view(it) }
        val wifi = view(R.id.result_safeWiFi)
        assertTrue(wifi.isShown && rows.none { it.isShown })
        // Expanding shows the DNS, SSL and web rows, hides Wi-Fi, and switches the button to the
        // collapse label.
        view(R.id.result_safeMore).performClick()
        assertTrue(!wifi.isShown && rows.all { it.isShown })
        assertEquals(str(R.string.result_safe_pack), text(R.id.result_safeMore))
        TestSupport.idleFor(600)
        // The second tap, 600 ms later, restores the collapsed state checked first.
        view(R.id.result_safeMore).performClick()
        assertTrue(wifi.isShown && rows.none { it.isShown })
        titleBar.getChildAt(0).performClick()
        TestSupport.idle()
        assertEquals(R.id.mainFragment, nav().currentDestination?.id)
    }

    @Test
    fun suggestionNeverRepeatsFinishedTypeAndStartsIt() {
        start()
        // Maps each finished task type to the button label the result page uses to suggest that
        // task.
        val button = mapOf(
            "TYPE_GARBAGE_CLEAN" to R.string.result_ex_clean_click,
            "TYPE_PHONE_BOOST" to R.string.result_ex_boost_click,
            "TYPE_POWER_SAVING" to R.string.result_ex_power_click
        ).mapValues { str(it.value) }
        // Eight result pages for each type; none of them may suggest the task that just finished.
        for (type in button.keys) repeat(8) {
            nav().navigate(R.id.resultFragment, bundleOf("TYPE" to type))
            TestSupport.idle()
            assertNotEquals(button[type], text(R.id.result_tvExClick))
        }
        // The last page's suggestion is one of the other labels; its type is found from the label.
        val suggested = button.entries.first { it.value == text(R.id.result_tvExClick) }.key
        TestSupport.idleFor(600)
        // The tap must start the suggested task, which the transition page receives as its TYPE
        // argument.
        view(R.id.result_tvExClick).performClick()
        runUntil { page() is TransitionFragment }
        assertEquals(suggested, page().requireArguments().getString("TYPE"))
    }

    @Test
    fun garbageCleanCarriesCountToResult() {
        // 40 user apps, so the page always has more apps than garbage files to show.
        repeat(40) { installApp("com.example.app$it") }
        // Forty apps were installed before the start, so the page has more apps than garbage files
        // to list.
        start()
        view(R.id.home_tvClean, home()).performClick()
        runUntil { page() is GarbageCleanFragment }
        // The first number in the count text is the number of items found; it must equal the
        // number of rows listed.
        val count = Regex("\\d+").find(text(R.id.clean_tvCount))!!.value.toInt()
        val rows = view(R.id.clean_recycle) as RecyclerView
        assertEquals(count, rows.adapter!!.itemCount)
        // The sweep ticks the apps to clean one by one, reaching the second row before it moves on.
        val tick = { row: Int -> shadowOf((rows.findViewHolderForAdapterPosition(row)!!.itemView.findViewById(R.id.itemClean_ivIsSelect) as ImageView).drawable).createdFromResId }
        // Waits until row 1 is laid out, then sees it unticked before the sweep reaches it and
        // ticked once the sweep gets there.
        runUntil { rows.findViewHolderForAdapterPosition(1) != null }
        assertEquals(R.drawable.icon_unselect, tick(1))
        runUntil { tick(1) == R.drawable.icon_select }
        runUntil { page() is ResultFragment }
        // The result page repeats the same count the clean page showed.
        assertTrue(text(R.id.result_tvFinishTitle).endsWith("${count}个"))
        TestSupport.idleFor(1500) // the rest of the sweep's frames at that index
        assertEquals(R.id.mainFragment, nav().previousBackStackEntry?.destination?.id)
    }

    @Test
    fun cleanPageWithFewerThanThreeApps() {
        start()
        // A two-app map, then an empty map: the list shows exactly as many rows as saved apps, and
        // the flow still ends on the result page with none.
        for (apps in listOf(mapOf("com.example.a" to false, "com.example.b" to true), emptyMap())) {
            AppPreferences.setAppsMap(apps)
            // Going to the transition with the garbage-clean type skips the home button; the clean
            // page reads the apps map stored just above.
            nav().navigate(R.id.transitionFragment, bundleOf("TYPE" to "TYPE_GARBAGE_CLEAN"))
            runUntil { page() is GarbageCleanFragment }
            assertEquals(apps.size, (view(R.id.clean_recycle) as RecyclerView).adapter!!.itemCount)
            runUntil { page() is ResultFragment }
        }
    }

    @Test
    fun exitToastThenSecondBackLeaves() {
        start()
        // The first back only shows the exit toast; the second back finishes the activity.
        activity.onBackPressed()
        assertTrue(ShadowToast.showedToast(str(R.string.main_exit)))
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun settingsClearCacheConfirmed() {
        start()
        openSettingsClear()
        val ask = dialogText(R.id.hint_tvAsk)
        // The first number in the question is the cache size, which the success toast must repeat
        // in megabytes.
        val size = Regex("\\d+").find(ask)!!.value
        dialogView(R.id.hint_tvAgree).performClick()
        // The toast must not have shown after 900 ms but must show by 1100 ms: the clean reports
        // after a delay that falls between the two.
        TestSupport.idleFor(900)
        assertFalse(ShadowToast.showedToast("已成功清理${size}M"))
        TestSupport.idleFor(200)
        assertTrue(ShadowToast.showedToast("已成功清理${size}M"))
        view(R.id.setting_about).performClick()
        TestSupport.idle()
        // The about page shows V followed by the installed versionName.
        assertEquals("V" + activity.packageManager.getPackageInfo(activity.packageName, 0).versionName, text(R.id.about_tvVersion))
    }

    @Test
    fun cacheSizeKeptOnCancel() {
        start()
        openSettingsClear()
        val ask = dialogText(R.id.hint_tvAsk)
        // Cancel keeps the cache, so opening the dialog again asks with the same size.
        dialogView(R.id.hint_tvCancel).performClick()
        TestSupport.idleFor(600)
        view(R.id.setting_clear).performClick()
        TestSupport.idle()
        assertEquals(ask, dialogText(R.id.hint_tvAsk))
    }

    /**
     * Opens settings through the third child of the home title bar, then taps the clear entry,
     * which leaves the confirm dialog on top.
     */
    private fun openSettingsClear() {
        (view(R.id.titleBar, home()) as ViewGroup).getChildAt(2).performClick()
        TestSupport.idle()
        assertTrue(page() is SettingFragment)
        view(R.id.setting_clear).performClick()
        TestSupport.idle()
    }

    private fun installApp(name: String) {
        // A minimal PackageInfo with its ApplicationInfo is enough for the shadow package manager
        // to list the app as installed.
        val info = PackageInfo().apply {
            packageName = name
            applicationInfo = ApplicationInfo().apply { packageName = name }
        }
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(info)
    }

    private fun tapGridEntry(position: Int) {
        val rv = view(R.id.home_rv, home()) as RecyclerView
        rv.scrollToPosition(position)
        TestSupport.idle()
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Runs the main looper one task (one animation frame) at a time until [done] holds; idle() would run every animation out. */
    private fun runUntil(done: () -> Boolean) {
        // 5000 tasks is the cap; check then fails the test if done still does not hold.
        repeat(5000) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).runOneTask()
        }
        check(done())
    }

    private fun nav() = TestSupport.navHost(activity).navController
    private fun page(): Fragment = TestSupport.currentPage(activity)!!
    /**
     * The main page holds the home tab as a child fragment, so HomeFragment is looked up among
     * page()'s children.
     */
    private fun home(): HomeFragment = page().childFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
    private fun str(id: Int) = activity.getString(id)
    private fun view(id: Int, page: Fragment = page()): View = page.requireView().findViewById(id)
    private fun text(id: Int, page: Fragment = page()) = (view(id, page) as TextView).text.toString()
    /**
     * The last fly dialog fragment in the activity's manager is the one added most recently.
     */
    private fun dialogView(id: Int): View =
        activity.supportFragmentManager.fragments.filterIsInstance<BaseFlyDialogFragment>().last().requireView().findViewById(id)
    private fun dialogText(id: Int) = (dialogView(id) as TextView).text.toString()
}
