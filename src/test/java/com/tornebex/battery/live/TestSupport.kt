package com.tornebex.battery.live

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import appserver.AppServer
import com.tornebex.battery.live.ui.activities.MainActivity
import com.tornebex.battery.live.utils.AppPreferences
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

// Shared steps of the tests: the server stand-in, the main looper, and the app started as a user starts it.
object TestSupport {

    fun startServer() {
        System.setProperty("fly.http.host", "127.0.0.1")
        AppServer.start()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper until [done] holds (HTTP answers arrive from other threads); fails after 10 s. */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            idle()
        }
    }

    /** Starts MainActivity; with [privacyAgreed] the splash skips the privacy page. */
    fun startMain(privacyAgreed: Boolean = true): ActivityController<MainActivity> {
        if (privacyAgreed) AppPreferences.setShowPrivacy(false)
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }
    }

    fun navHost(activity: MainActivity): NavHostFragment =
        activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment

    /** The page that the navigation host shows now. */
    fun currentPage(activity: MainActivity): Fragment? = navHost(activity).childFragmentManager.primaryNavigationFragment

    /** Starts the app past the splash page to the main page, with the server's config stored. */
    fun startToMainPage(): ActivityController<MainActivity> {
        startServer()
        val controller = startMain()
        waitUntil { navHost(controller.get()).navController.currentDestination?.id == R.id.mainFragment }
        idle()
        return controller
    }
}
