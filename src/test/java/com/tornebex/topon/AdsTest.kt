/*
 * Drives each of four ad kinds through the same Robolectric scenarios against the stub AnyThink
 * classes and checks the callbacks they produce. Each Kind pairs a layout factory with a load
 * lambda. The lambda builds that kind's loader, maps the loader's own callback names onto five
 * shared words in events, and starts a load. beforeInit clears the init flags of ATSDK and TopOn,
 * so each test starts uninitialised and must call init before a load can succeed. mainPath, rules
 * and turns are the shared scenarios, and the interstitial overrides where its ad appears (the
 * activity content) and how it is hidden (pausing the host).
 */
package com.tornebex.topon

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.anythink.core.api.ATSDK
import com.tornebex.battery.live.TestSupport
import com.tornebex.topon.banner.BannerAdConfig
import com.tornebex.topon.banner.BannerAdLoader
import com.tornebex.topon.data.TpConfig
import com.tornebex.topon.insert.InsertAdConfig
import com.tornebex.topon.insert.InsertAdLoader
import com.tornebex.topon.nativead.NativeAdConfig
import com.tornebex.topon.nativead.NativeAdLoader
import com.tornebex.topon.splash.SplashAdConfig
import com.tornebex.topon.splash.SplashAdLoader
import com.tornebex.topon.views.BannerAdLayout
import com.tornebex.topon.views.NativeAdLayout
import com.tornebex.topon.views.SplashAdLayout
import com.welsalix.navigation.page.FlySupportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own resumed activity; rules
     * and turns destroy it at their end so the loaders report their release.
     */
    private val host = Robolectric.buildActivity(FlySupportActivity::class.java).setup()
    private val activity get() = host.get()
    /**
     * Created on the first newShownLayout, this replaces the activity's content with an empty
     * FrameLayout that holds every ad layout of the test.
     */
    private val root by lazy {
        // Robolectric leaves the window GONE; a shown activity's window is VISIBLE on a device.
        activity.window.decorView.viewRootImpl.dispatchAppVisibility(true)
        FrameLayout(activity).also { activity.setContentView(it) }
    }
    /**
     * This is the parent that setContentView fills, so it holds root and also the block that the
     * stub ATInterstitial.show lays over it.
     */
    private val content get() = activity.findViewById<ViewGroup>(android.R.id.content)
    /**
     * All loaders of one test append here in callback order, so the assertions filter or count
     * words rather than tell loaders apart.
     */
    private val events = mutableListOf<String>()

    /** One ad type as a caller uses it: a new layout, and a loader for a placement in a layout that loads and shows. */
    private class Kind(val name: String, val newLayout: () -> ViewGroup, val load: (placement: String, layout: ViewGroup) -> Unit)

    /**
     * Each kind maps its loader's callbacks onto the same words (request, fail, shown, closed,
     * released), so one set of assertions serves all four kinds.
     */
    private val splash = Kind("splash", { SplashAdLayout(activity) }) { id, layout ->
        SplashAdLoader(activity, layout as SplashAdLayout, SplashAdConfig(id)) {
            onAdRequest = { events += "request" }
            onNoAdError = { events += "fail" }
            onAdShow = { events += "shown" }
            onAdDismiss = { events += "closed" }
            onRelease = { events += "released" }
        }.reloadAd()
    }
    private val native = Kind("native", { NativeAdLayout(activity) }) { id, layout ->
        NativeAdLoader(activity, layout as NativeAdLayout, NativeAdConfig(id, 300, 200)) {
            onAdRequest = { events += "request" }
            onAdLoadFail = { events += "fail" }
            onAdShow = { events += "shown" }
            onAdClose = { events += "closed"; true }
            onAdLoaderDestroy = { events += "released" }
        }.reloadAd()
    }
    /**
     * The banner loader takes its callbacks through setter calls and starts with forceLoadAd
     * rather than reloadAd.
     */
    private val banner = Kind("banner", { BannerAdLayout(activity) }) { id, layout ->
        BannerAdLoader(activity, layout as BannerAdLayout, BannerAdConfig(id, 300, 100)) {
            setOnAdRequest { events += "request" }
            setOnAdLoadFail { events += "fail" }
            setOnAdShow { events += "shown" }
            setOnAdClose { events += "closed" }
            setOnAdLoaderDestroy { events += "released" }
        }.forceLoadAd()
    }
    // An interstitial shows into the activity: its "layout" is the activity's content.
    private val interstitial = Kind("interstitial", { FrameLayout(activity) }) { id, _ ->
        InsertAdLoader(activity, InsertAdConfig(id)) {
            onAdRequest = { events += "request" }
            onAdLoadFail = { events += "fail" }
            onAdShow = { events += "shown" }
            onAdClose = { events += "closed" }
            onAdRelease = { events += "released" }
        }.reloadAd()
    }

    /** ATSDK and TopOn keep their init state for the whole JVM: each test starts before init. */
    @Before
    fun beforeInit() {
        // The stub ATSDK keeps initialized in a private static field, so it is reset reflectively
        // with a null receiver; without this, a test run after another test's init would see its
        // loads succeed.
        ATSDK::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
        // The same reset for TopOn, passing the TopOn object as the receiver.
        TopOn::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(TopOn, false)
    }

    private fun init() = TopOn.init(TpConfig(tpId = "app", tpKey = "key"))

    /**
     * The layout is attached and idled before any load because the stub banner only shows while it
     * is attached and shown.
     */
    private fun Kind.newShownLayout() = newLayout().also { root.addView(it); TestSupport.idle() }

    private fun ViewGroup.find(text: String, flag: Int) = ArrayList<View>().also { findViewsWithText(it, text, flag) }

    /**
     * Each stub placeholder carries one "Ad" label, so this counts the ads on show inside the
     * group.
     */
    private fun ViewGroup.adCount() = find("Ad", View.FIND_VIEWS_WITH_TEXT).size

    /** A load before init fails; after init the ad loads, shows into its layout and closes with its close mark. */
    private fun mainPath(kind: Kind, place: (ViewGroup) -> ViewGroup = { it }) {
        // Each phase uses its own placement name, which keeps the failed load's cache count apart
        // from the successful one.
        kind.load("${kind.name}-before", kind.newShownLayout())
        TestSupport.idle()
        // Dropping "released" and merging duplicates lets the check hold whether or not the loader
        // releases or repeats an event after the failure; the order request then fail must still
        // hold.
        assertEquals(listOf("request", "fail"), events.filter { it != "released" }.distinct())
        events.clear()
        init()
        val layout = kind.newShownLayout()
        kind.load("${kind.name}-after", layout)
        TestSupport.idle()
        // place maps the layout to where the ad lands: the layout itself, or the activity content
        // for the interstitial.
        assertEquals(1, place(layout).adCount())
        // single() also asserts that exactly one close mark exists; clicking it runs the
        // placeholder's close action, which removes the block and reports the close.
        place(layout).find("Close ad", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION).single().performClick()
        TestSupport.idle()
        assertEquals(0, place(layout).adCount())
        assertEquals(listOf("request", "shown", "closed"), events.filter { it != "released" })
    }

    @Test
    fun splashLoadsAndShows() = mainPath(splash)

    @Test
    fun nativeLoadsAndShows() = mainPath(native)

    @Test
    fun bannerLoadsAndShows() = mainPath(banner)

    @Test
    fun interstitialLoadsAndShows() = mainPath(interstitial) { content }

    @Test
    fun bannerLoadedAgainReplacesItsView() {
        init()
        val layout = banner.newShownLayout()
        val loader = BannerAdLoader(activity, layout as BannerAdLayout, BannerAdConfig("banner-again", 300, 100)) {
            setOnAdShow { events += "shown" }
        }
        // Each forceLoadAd is idled before the next one, so both loads finish; the test expects
        // two shows but only one ad view, the second replacing the first.
        repeat(2) { loader.forceLoadAd(); TestSupport.idle() }
        assertEquals(listOf("shown", "shown"), events)
        assertEquals(1, layout.adCount())
    }

    /**
     * One request per placement while another loader requests it, the waiting loader served when that ends, no show
     * while the layout is hidden and the show once it is visible, and release on the owner's destroy.
     */
    private fun rules(
        kind: Kind,
        place: (ViewGroup) -> ViewGroup = { it },
        hide: (ViewGroup) -> Unit = { it.visibility = View.INVISIBLE },
        reveal: (ViewGroup) -> Unit = { it.visibility = View.VISIBLE },
    ) {
        init()
        val first = kind.newShownLayout()
        val second = kind.newShownLayout()
        kind.load("${kind.name}-shared", first)
        kind.load("${kind.name}-shared", second)
        // This is checked before any idle, so only the synchronous request callbacks count: two
        // loads of one placement must give one request.
        assertEquals(1, events.count { it == "request" })
        TestSupport.idleFor(1_000)
        assertEquals(2, events.count { it == "shown" })
        // For the interstitial both ads land in the content, so the expected count is 2; for the
        // other kinds each layout holds its own ad, so it is 1.
        assertEquals(if (place(first) == place(second)) 2 else 1, place(second).adCount())
        // The layout is attached first and then hidden, so the load finds it attached but not
        // shown; for the interstitial, hiding pauses the host instead.
        val hidden = kind.newShownLayout().also(hide)
        kind.load("${kind.name}-hidden", hidden)
        TestSupport.idleFor(1_000)
        assertEquals(2, events.count { it == "shown" })
        reveal(hidden)
        TestSupport.idleFor(1_000)
        assertEquals(3, events.count { it == "shown" })
        assertEquals(0, events.count { it == "released" })
        // Destroying the activity must release all three loaders (first, second and hidden), and
        // none of them may be released before that.
        host.pause().stop().destroy()
        assertEquals(3, events.count { it == "released" })
    }

    @Test
    fun splashRules() = rules(splash)

    @Test
    fun nativeRules() = rules(native)

    @Test
    fun bannerRules() = rules(banner)

    /**
     * The interstitial has no layout of its own to hide, so pausing and resuming the host serve as
     * hide and reveal.
     */
    @Test
    fun interstitialRules() = rules(interstitial, { content }, { host.pause() }, { host.resume() })

    /** A preloaded ad goes to one of the two loaders waiting on its placement; the other's turn comes when it closes. */
    private fun turns(kind: Kind, preload: (placement: String) -> Unit) {
        init()
        val layouts = List(2) { kind.newShownLayout() }
        // The preload runs on a separate loader before the two waiting loads, so its cached ad
        // goes to one of them.
        preload("${kind.name}-turns")
        layouts.forEach { kind.load("${kind.name}-turns", it) }
        TestSupport.idleFor(1_000)
        assertEquals(1, events.count { it == "shown" })
        // content holds every layout as well as any interstitial block, so one lookup works for
        // both kinds, and single() asserts that only one ad is up.
        content.find("Close ad", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION).single().performClick()
        TestSupport.idleFor(1_000)
        // Closing the first ad gives the waiting loader its turn, so the show count goes from 1 to
        // 2.
        assertEquals(2, events.count { it == "shown" })
        host.pause().stop().destroy()
    }

    @Test
    fun splashTurns() = turns(splash) { SplashAdLoader(activity, null, SplashAdConfig(it)) {}.preloadAd() }

    @Test
    fun interstitialTurns() = turns(interstitial) { InsertAdLoader(activity, InsertAdConfig(it)) {}.preload() }
}
