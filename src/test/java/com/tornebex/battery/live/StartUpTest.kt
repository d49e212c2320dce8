/*
 * Follows the app's first launches end to end under Robolectric. LaunchActivity hands over to
 * MainActivity, whose splash shows a privacy page with links that open WebActivity. Agreeing
 * stores the config and the app list, sets up analytics and reaches the main page. Declining twice
 * and then thinking again stays on the privacy page. A later launch skips that page and keeps the
 * stored config when the answer does not parse. The permission request is answered with navigation
 * to the main page happening once, and the main page is still reached with the server stopped.
 * TestSupport starts the app and runs the main looper; tests that need HTTP start the local server
 * first.
 */
package com.tornebex.battery.live

import android.Manifest
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.config.ConfigStore
import appserver.AppServer
import com.blankj.utilcode.util.UtilsTransActivity
import com.tornebex.battery.live.TestSupport.currentPage
import com.tornebex.battery.live.TestSupport.idle
import com.tornebex.battery.live.TestSupport.idleFor
import com.tornebex.battery.live.TestSupport.navHost
import com.tornebex.battery.live.TestSupport.startMain
import com.tornebex.battery.live.TestSupport.startServer
import com.tornebex.battery.live.TestSupport.waitUntil
import com.tornebex.battery.live.data.bean.AppConfigResponse
import com.tornebex.battery.live.ui.activities.LaunchActivity
import com.tornebex.battery.live.ui.activities.MainActivity
import com.tornebex.battery.live.ui.activities.WebActivity
import com.tornebex.battery.live.ui.fragments.SplashFragment
import com.tornebex.battery.live.utils.AppPreferences
import com.tornebex.weather.common.config.Config
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartUpTest {

    /**
     * A getter, so each use reads the shadow of the current application, whose queue of started
     * activities the tests pop.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    /**
     * False as well when the controller has no current destination yet.
     */
    private fun MainActivity.atMain() = navHost(this).navController.currentDestination?.id == R.id.mainFragment

    /**
     * Looks only at the activity's own fragments, so a dialog added through a child fragment
     * manager is not found.
     */
    private fun FragmentActivity.dialog(): DialogFragment? =
        supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()

    /** Taps [id] on the dialog shown, else on the page; the looper is left for the caller to run. */
    private fun FragmentActivity.click(id: Int) {
        idleFor(600) // past the single-click window
        (dialog()?.requireView()?.findViewById(id) ?: findViewById<TextView>(id)).performClick()
    }

    @Test
    fun launchShowsPrivacyPageWhoseLinksOpenWebPages() {
        // setup() runs create, start and resume, during which LaunchActivity already starts
        // MainActivity.
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component?.className)
        // With false nothing is written, so the privacy page shows from the preference's default
        // in a fresh test.
        val main = startMain(privacyAgreed = false).get()
        assertTrue(currentPage(main) is SplashFragment)
        val appName = main.getString(R.string.app_name)
        assertTrue(main.findViewById<TextView>(R.id.splashPrivacy_tvWelcome).text.endsWith(appName))
        val content = main.findViewById<TextView>(R.id.splashPrivacy_tvContent).text as Spanned
        assertTrue(content.toString().contains(appName))
        // The expected list below fixes the order getSpans returns: the privacy policy link first,
        // then the user agreement.
        val links = content.getSpans(0, content.length, ClickableSpan::class.java)
        val pages = links.map { span ->
            span.onClick(main.window.decorView)
            app.nextStartedActivity.let {
                assertEquals(WebActivity::class.java.name, it.component?.className)
                it.getStringExtra(WebActivity.WEB_URL_KEY) to it.getStringExtra(WebActivity.WEB_TITLE_KEY)
            }
        }
        // The double slash after the port is part of the expected URL.
        assertEquals(listOf("http://app.example:8088//html/newprivate" to "《隐私政策》",
            "http://app.example:8088//html/newserver" to "《用户协议》"), pages)
    }

    @Test
    fun agreeStoresConfigRecordsAppsAndOpensMainPage() {
        startServer()
        // The flags go on applicationInfo, so FLAG_SYSTEM marks the package as a system app.
        fun install(name: String, flags: Int) = shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply {
                packageName = name
                applicationInfo = ApplicationInfo().apply { packageName = name; this.flags = flags }
            })
        install("com.example.kept", 0)
        install("com.example.added", 0)
        install("com.example.system", ApplicationInfo.FLAG_SYSTEM)
        // kept is stored and still installed, while gone is stored but not installed.
        AppPreferences.setAppsMap(mapOf("com.example.kept" to true, "com.example.gone" to true))

        val controller = startMain(privacyAgreed = false)
        val main = controller.get()
        // The tap stores the choice at once, so the flag is already false before the looper runs.
        main.click(R.id.splashPrivacy_tvAgree)
        assertEquals(false, AppPreferences.isShowPrivacy())
        assertNotNull(main.findViewById(R.id.splashAd_ivLogo))
        // Polled because the config answer arrives from an HTTP thread.
        waitUntil { main.atMain() }
        // 30 is the value expected from the local server's config answer.
        assertEquals(30, AppPreferences.getAppConfig().nativeAdDuringTime)
        assertEquals(AppPreferences.getAppConfig(), ConfigStore.config)
        // Worked through: the app's own package and the newly installed added enter as false, kept
        // keeps its true, gone is dropped, and the system package is never listed.
        assertEquals(mapOf(main.packageName to false, "com.example.kept" to true, "com.example.added" to false),
            AppPreferences.getAppsMap())
        assertTrue(UMConfigure.getInitStatus())
        assertEquals(Config.getUmengKey(), UMUtils.getAppkey(main))
        assertEquals(Config.getChannel(), UMUtils.getChannel(main))
        assertFalse(UMConfigure.shouldCollectImei())
        assertNull(ShadowToast.getLatestToast())
        // Running the rest of the lifecycle makes the test fail if any of those callbacks throws.
        controller.pause().stop().saveInstanceState(Bundle()).destroy() // handed to UMConfig as written
    }

    @Test
    fun disagreeTwiceThenThinkAgainStaysOnPrivacyPage() {
        val main = startMain(privacyAgreed = false).get()
        // Each tap is followed by idle() so that the dialog transaction commits before the next
        // lookup.
        main.click(R.id.splashPrivacy_tvDisagree)
        idle()
        assertNotNull(main.dialog()?.view?.findViewById(R.id.privacy_unAgree))
        main.click(R.id.privacy_unAgree)
        idle()
        assertNotNull(main.dialog()?.view?.findViewById(R.id.out_tvThink))
        main.click(R.id.out_tvThink)
        idle()
        // Think again closes the second dialog without opening another.
        assertNull(main.dialog())
        assertTrue(currentPage(main) is SplashFragment)
        // No choice was stored, so the page shows again on the next launch.
        assertEquals(true, AppPreferences.isShowPrivacy())
    }

    @Test
    fun laterLaunchSkipsPrivacyAndKeepsStoredConfigWhenDataDoesNotParse() {
        startServer()
        // 77 differs from the server's 30, so an overwrite by the server answer would show.
        val stored = AppConfigResponse(nativeAdDuringTime = 77)
        ConfigStore.setConfig(stored)
        // A JSON string where an object is expected, so the answer cannot parse as a config; it is
        // reset in finally so later tests get the normal answer.
        AppServer.setConfigData("\"broken\"")
        try {
            val main = startMain().get()
            // Null because the privacy view is never inflated once startMain marks privacy as
            // agreed.
            assertNull(main.findViewById(R.id.splashPrivacy_tvAgree))
            waitUntil { main.atMain() }
            assertEquals(stored, ConfigStore.config)
            assertEquals(stored, AppPreferences.getAppConfig())
        } finally {
            AppServer.setConfigData(null)
        }
    }

    @Test
    fun navigatesOnceAlsoWhenTheConfigRequestFails() {
        startServer()
        // Granted for the first launch and denied for the second.
        val storage = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        /** Starts the app, lets [beforeAnswer] run, then answers the permission request (storage granted, notifications not). */
        fun launch(beforeAnswer: (MainActivity) -> Unit): MainActivity {
            val main = startMain().get()
            // The first activity started after MainActivity is the permission page, and
            // beforeAnswer runs while its request is still open.
            val permissionPage = app.nextStartedActivity
            assertEquals(UtilsTransActivity::class.java.name, permissionPage.component?.className)
            beforeAnswer(main)
            app.grantPermissions(*storage)
            val asking = Robolectric.buildActivity(UtilsTransActivity::class.java, permissionPage).setup().get()
            // Notifications are asked for together with storage, but only storage is granted.
            assertTrue(Manifest.permission.POST_NOTIFICATIONS in shadowOf(asking).lastRequestedPermission.requestedPermissions)
            // Request code 1, and the all-zero results equal PERMISSION_GRANTED for each storage
            // permission.
            asking.onRequestPermissionsResult(1, storage, IntArray(storage.size))
            idle()
            return main
        }
        var arrivals = 0
        val main = launch {
            // Attached before any waiting, so every arrival at the main page is counted.
            navHost(it).navController.addOnDestinationChangedListener { _, d, _ -> if (d.id == R.id.mainFragment) arrivals++ }
            // The main page is reached before the permissions are answered, so arrivals staying at
            // 1 shows that the answer does not navigate again.
            waitUntil { it.atMain() }
        }
        assertEquals(1, arrivals)
        // The splash remains under the main page on the back stack.
        assertEquals(R.id.splashFragment, navHost(main).navController.previousBackStackEntry?.destination?.id)

        // A server that does not answer: the splash goes on with the config already stored.
        app.denyPermissions(*storage)
        // Restarted in finally so that later tests still find the server running.
        AppServer.stop()
        try {
            launch { waitUntil { it.atMain() } }
        } finally {
            startServer()
        }
    }
}
