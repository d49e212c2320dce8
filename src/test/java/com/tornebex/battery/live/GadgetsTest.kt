/*
 * Checks the app's home-screen gadgets under Robolectric: the four widget providers, the widget
 * guide dialog, the live wallpaper service and the notification service. Widget tests go through
 * place(), which binds an id in the shadowed AppWidgetManager and sends the update broadcast to
 * one provider, then read the drawn view back with getViewFor. The weather test keeps a fixed
 * order: it fetches from TestSupport's local server with an empty cache, then draws from the
 * cached CityResponse with the server stopped, then fetches again on a tap. The wallpaper test
 * puts FrameHolder into the engine by reflection to capture the posted frame. The notification
 * tests read and write the service's static tickCount by reflection.
 */
package com.tornebex.battery.live

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.WallpaperInfo
import android.app.WallpaperManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.service.wallpaper.WallpaperService
import androidx.databinding.DataBindingUtil
import appserver.AppServer
import com.android.internal.view.BaseSurfaceHolder
import com.blankj.utilcode.util.Utils
import com.tornebex.battery.live.data.bean.CityResponse
import com.tornebex.battery.live.databinding.DialogWidgetGuideBinding
import com.tornebex.battery.live.keepalive.KeepAliveHelper
import com.tornebex.battery.live.keepalive.service.MyLiveWallpaperService
import com.tornebex.battery.live.keepalive.service.NotificationService
import com.tornebex.battery.live.keepalive.widgets.AppWidget1
import com.tornebex.battery.live.keepalive.widgets.AppWidget2
import com.tornebex.battery.live.keepalive.widgets.AppWidget3
import com.tornebex.battery.live.keepalive.widgets.AppWidget4
import com.tornebex.battery.live.ui.activities.MainActivity
import com.tornebex.battery.live.utils.AppPreferences
import com.tornebex.battery.live.utils.DialogHelper
import com.tornebex.common.app.CommonConfig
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@RunWith(RobolectricTestRunner::class)
class GadgetsTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Shadow of this app's widget manager; bindAppWidgetId and getViewFor take the place of a
     * launcher host.
     */
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))
    private val notificationManager = app.getSystemService(NotificationManager::class.java)
    /**
     * Shadow used to read posted notifications by id; the service posts under id 88.
     */
    private val notifications = shadowOf(notificationManager)

    // utilcode keeps the first test's application; the widgets must reach this test's widget host.
    @Before
    fun useThisTestsApp() = Utils.init(app)

    /** The host binds a widget id to the provider and asks it to draw, as when a user places the widget. */
    private fun place(id: Int, provider: Class<*>) {
        // Binding first makes the id known to the manager, so the view the provider draws for it
        // can be read back through getViewFor.
        widgets.bindAppWidgetId(id, ComponentName(app, provider))
        // The explicit component sends the update to this one provider only, even though the other
        // providers listen for the same action.
        app.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(ComponentName(app, provider))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id))
        )
        // Runs the main looper so the provider's onReceive and the work it posts finish before the
        // caller looks at the view.
        TestSupport.idle()
    }

    @Test
    fun widgetOnFreshInstallDrawsAfterTheWeatherThenFromTheCache() {
        TestSupport.startServer()
        // With the cache cleared, the first widget has to fetch the weather from the server just
        // started before it can draw.
        AppPreferences.setCityResponse(null)
        place(1, AppWidget1::class.java)
        // Waits instead of asserting at once, because with no cache the view appears only after
        // the weather response arrives.
        TestSupport.waitUntil { widgets.getViewFor(1) != null }
        // The fetched response is now cached; its zz field holds the city the test server returns.
        assertEquals("北京", AppPreferences.getCityResponse()?.zz)

        // With the weather cached, the other widgets draw at once, server or not.
        AppServer.stop()
        try {
            // Ids 2, 3 and 4 go to AppWidget2, AppWidget3 and AppWidget4 in that order. Each view
            // must exist as soon as place() returns, since no fetch is needed.
            listOf(AppWidget2::class.java, AppWidget3::class.java, AppWidget4::class.java).forEachIndexed { i, provider ->
                place(i + 2, provider)
                // The provider's simple name is the assertion message, so a failure names the
                // widget that did not draw.
                assertNotNull(provider.simpleName, widgets.getViewFor(i + 2))
            }
        } finally {
            // Runs in finally so the server is back up for the tap below even if an assertion
            // failed.
            TestSupport.startServer()
        }

        // A tap on a placed widget loads the weather again.
        AppPreferences.setCityResponse(CityResponse("旧"))
        // The stale city was stored just before, so only a fetch started by this click can set zz
        // back to the server's city.
        widgets.getViewFor(1).performClick()
        TestSupport.waitUntil { AppPreferences.getCityResponse()?.zz == "北京" }
    }

    @Test
    fun removingOneWidgetTypeAsksAgainOnlyWhenNoneIsLeft() {
        val disabled = Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED)
        // No widget of any type is bound here, so disabling AppWidget1 sets the flag that asks the
        // user to add a widget again.
        AppWidget1().onReceive(app, disabled)
        assertTrue(AppPreferences.isAddWidgetWhenDelete())

        // The flag is reset, then one AppWidget2 stays bound: because another widget type is still
        // placed, disabling AppWidget1 must leave the flag false.
        AppPreferences.setAddWidgetWhenDelete(false)
        widgets.bindAppWidgetId(1, ComponentName(app, AppWidget2::class.java))
        AppWidget1().onReceive(app, disabled)
        assertFalse(AppPreferences.isAddWidgetWhenDelete())
    }

    @Test
    fun widgetGuideAddHandsTheShownPageToTheAction() {
        val activity = TestSupport.startToMainPage().get()
        var added: Pair<Int, Class<*>>? = null
        // The action receives a page index and a provider class; the lambda records the pair so
        // the test can check what the Add button handed over.
        val dialog = DialogHelper.showWidgetGuideDialog(TestSupport.currentPage(activity)!!) { type, cls -> added = type to cls }
        TestSupport.idle()
        // The dialog's view was inflated with data binding, so getBinding returns the generated
        // binding that holds the banner and the Add button.
        val binding = DataBindingUtil.getBinding<DialogWidgetGuideBinding>(dialog.requireView())!!
        // Page 2 must map to AppWidget2, as the assertion below checks.
        binding.banner.setCurrentItem(2)
        // Advances the clock one second so the banner's page change has finished before the tap.
        TestSupport.idleFor(1000)
        binding.widgetGuideTvAdd.performClick()
        TestSupport.idle()
        assertEquals(2 to AppWidget2::class.java, added)
        assertFalse(dialog.isAdded)
    }

    /** A surface holder whose canvas keeps the bitmap drawn on it until the frame is posted. */
    private class FrameHolder : BaseSurfaceHolder() {
        /**
         * Set by unlockCanvasAndPost to the bitmap drawn last; stays null until a frame is posted.
         */
        var posted: Bitmap? = null
        private var drawn: Bitmap? = null
        /**
         * Only drawBitmap is overridden, and it draws nothing. It only records the bitmap, so the
         * posted frame is the engine's last bitmap, not a composited image.
         */
        private val canvas = object : Canvas() {
            override fun drawBitmap(bitmap: Bitmap, left: Float, top: Float, paint: Paint?) {
                drawn = bitmap
            }
        }

        override fun lockCanvas(): Canvas = canvas
        override fun lockCanvas(dirty: Rect?): Canvas = canvas
        override fun unlockCanvasAndPost(canvas: Canvas) {
            posted = drawn
        }

        /**
         * Empty or fixed answers for the remaining hooks of BaseSurfaceHolder; none of them
         * changes the frame that is captured.
         */
        override fun onUpdateSurface() {}
        override fun onRelayoutContainer() {}
        override fun onAllowLockCanvas() = true
        override fun isCreating() = false
        override fun setKeepScreenOn(screenOn: Boolean) {}
    }

    /** Another app's wallpaper is current (Robolectric's own wallpaper shadow needs SDK 36 classes). */
    @Implements(WallpaperManager::class)
    class OtherWallpaperCurrent {
        /**
         * Only getWallpaperInfo is replaced; all other WallpaperManager calls keep Robolectric's
         * default behavior.
         */
        @Implementation
        protected fun getWallpaperInfo(): WallpaperInfo? = null
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    @Config(shadows = [OtherWallpaperCurrent::class])
    fun livePickerStartsAndTheEngineDrawsTheChosenWallpaper() {
        // A plain activity is enough to launch the picker; its shadow records the intent it
        // starts.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        try {
            // Index 3 picks the wallpaper. The call both starts the system picker and marks the
            // wallpaper as pending in KeepAliveHelper.
            MyLiveWallpaperService.setLiveWallpaper(activity, 3)
            assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(activity).nextStartedActivity.action)
            assertTrue(KeepAliveHelper.isWallpaperPending())

            // onCreateEngine is called directly, so the engine never gets a real surface.
            val engine = Robolectric.buildService(MyLiveWallpaperService::class.java).create().get().onCreateEngine()
            val holder = FrameHolder()
            // The engine draws through its private mSurfaceHolder, so FrameHolder is put there by
            // reflection before any surface callback.
            WallpaperService.Engine::class.java.getDeclaredField("mSurfaceHolder").apply { isAccessible = true }.set(engine, holder)
            // A 100 by 100 surface change makes the engine draw and post one frame, which
            // FrameHolder keeps in posted.
            engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 100, 100)
            // Another wallpaper is current, so the frame is the placeholder of index 3.
            assertEquals(0xFFFFE855.toInt(), holder.posted!!.getPixel(0, 0))
        } finally {
            // Clears the pending flag the picker set, so a later test does not start with it set.
            KeepAliveHelper.setWallpaperPending(false)
        }
    }

    /**
     * getInt(null) and setInt(null, …) work only because tickCount is a static field of
     * NotificationService.
     */
    private var tickCount: Int
        get() = NotificationService::class.java.getDeclaredField("tickCount").apply { isAccessible = true }.getInt(null)
        set(value) = NotificationService::class.java.getDeclaredField("tickCount").apply { isAccessible = true }.setInt(null, value)

    @Test
    fun mainPageStartsTheServiceThatPostsAndRepostsItsNotification() {
        val activity = TestSupport.startToMainPage().get()
        // Started services queue up in the shadow. The sequence takes them in turn, skipping other
        // services, until it reaches the NotificationService intent; first throws if the queue
        // runs out before that.
        val started = generateSequence { shadowOf(activity.application).nextStartedService }
            .first { it.component?.className == NotificationService::class.java.name }
        // create() alone must post notification 88, since the assertions below read it before any
        // start command.
        val service = Robolectric.buildService(NotificationService::class.java, started).create()
        try {
            val posted = notifications.getNotification(88)
            assertEquals(CommonConfig.getAppName(), posted.extras.getString(Notification.EXTRA_TITLE))
            assertNotNull(notificationManager.getNotificationChannel(posted.channelId))
            assertEquals(MainActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component?.className)
            // Clearing all notifications and zeroing the counter means the notification awaited
            // below can only come from the start command's timer.
            notificationManager.cancelAll()
            tickCount = 0
            // startCommand runs onStartCommand; with tickCount at 0 the next tick is not one that
            // gets skipped.
            service.startCommand(0, 1)
            TestSupport.waitUntil { notifications.getNotification(88) != null }
        } finally {
            // Runs in finally so the service is torn down even when an assertion fails.
            service.destroy()
        }
    }

    @Test
    fun everyThirdTimerTickIsSkipped() {
        val service = Robolectric.buildService(NotificationService::class.java).create()
        try {
            notificationManager.cancelAll()
            // From 2, the next tick brings the count to 3, which is the third tick and must post
            // nothing.
            tickCount = 2
            // A sticky restart hands the service no intent.
            service.get().onStartCommand(null, 0, 1)
            // Waits until the tick has run, so the check below does not pass just because no tick
            // happened yet.
            TestSupport.waitUntil { tickCount == 3 }
            // Gives a late post 200 ms to land, so a null below means the tick skipped its post.
            Thread.sleep(200)
            assertNull(notifications.getNotification(88))
        } finally {
            service.destroy()
        }
    }
}
