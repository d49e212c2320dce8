/*
 * Fetches city weather, caches it in AppPreferences and pushes RemoteViews to the four home-screen
 * widget providers AppWidget1 to AppWidget4. refreshWidgetData chains the network load into
 * updateWidgets, which picks per-provider update methods using four flags. Each update method
 * looks up that provider's placed widget ids, skips the push when there are none, and wires the
 * root view to a refresh broadcast built by createRefreshIntent.
 */
package com.tornebex.battery.live.keepalive.widgets

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.widget.RemoteViews
import com.tornebex.battery.live.R
import com.tornebex.battery.live.data.bean.CityResponse
import com.tornebex.battery.live.utils.AppPreferences
import com.tornebex.common.app.CommonConfig
import com.tornebex.common.ext.stringCallback
import com.welsalix.fly.http.FlyHttp
import com.welsalix.fly.integration.gson.GsonFactory
import com.blankj.utilcode.util.Utils

object WidgetHelper {

    // Loads the city weather from the app's server, caches it for the next draw, then calls back.
    fun getWidgetWeather(callback: (CityResponse) -> Unit = {}) {
        FlyHttp.get("http://app.example:8088/weather/city").build().execute(stringCallback(false) {
            onSuccess { result ->
                val response = GsonFactory.getGson().fromJson(result.data, CityResponse::class.java)
                // The response is cached before the callback runs, so getCityResponse already
                // returns it inside the callback.
                AppPreferences.setCityResponse(response)
                callback(response)
            }
        })
    }

    fun refreshWidgetData(callback: (CityResponse) -> Unit = {}) {
        // Both steps sit inside the success path of getWidgetWeather, so they run only after a
        // successful load. The caller's callback runs first, then the widgets are redrawn.
        getWidgetWeather {
            callback(it)
            updateWidgets(it)
        }
    }

    /**
     * The return type is nullable, so callers must handle the case where nothing has been cached.
     */
    fun getCityResponse(): CityResponse? = AppPreferences.getCityResponse()

    fun hasActiveWidgets(): Boolean {
        val component1 = ComponentName(Utils.getApp(), AppWidget1::class.java)
        val component2 = ComponentName(Utils.getApp(), AppWidget2::class.java)
        val component3 = ComponentName(Utils.getApp(), AppWidget3::class.java)
        val component4 = ComponentName(Utils.getApp(), AppWidget4::class.java)

        val appWidgetManager = AppWidgetManager.getInstance(Utils.getApp())
        // The || chain stops at the first provider with any placed instance, so later providers
        // are not queried.
        return appWidgetManager.getAppWidgetIds(component1).isNotEmpty()
                || appWidgetManager.getAppWidgetIds(component2).isNotEmpty()
                || appWidgetManager.getAppWidgetIds(component3).isNotEmpty()
                || appWidgetManager.getAppWidgetIds(component4).isNotEmpty()
    }

    /**
     * Each flag gates one provider. The single-widget methods pass false for their own flag, so
     * that widget is not redrawn twice.
     */
    fun updateWidgets(
        cityResponse: CityResponse,
        refreshWidget1: Boolean = true,
        refreshWidget2: Boolean = true,
        refreshWidget3: Boolean = true,
        refreshWidget4: Boolean = true,
    ) {
        if (refreshWidget1) {
            updateWidget1(cityResponse)
        }

        if (refreshWidget2) {
            updateWidget2(cityResponse)
        }

        if (refreshWidget3) {
            updateWidget3(cityResponse)
        }

        if (refreshWidget4) {
            updateWidget4(cityResponse)
        }
    }

    /**
     * With updateOthers true, this widget is drawn and then widgets 2 to 4 follow via
     * updateWidgets. Those calls use the default updateOthers=false, so the fan-out never
     * recurses.
     */
    fun updateWidget1(cityResponse: CityResponse, updateOthers: Boolean = false) {
        val remoteWeather = RemoteViews(CommonConfig.getPackageName(), R.layout.widget_weather1)
        remoteWeather.setOnClickPendingIntent(R.id.widget_root, createRefreshIntent(AppWidget1::class.java))
        val manager = AppWidgetManager.getInstance(Utils.getApp())
        val componentName = ComponentName(Utils.getApp(), AppWidget1::class.java)
        val appWidgetIds = manager.getAppWidgetIds(componentName)

        // An empty id array means no instance of this provider is on the home screen, so the push
        // is skipped.
        if (appWidgetIds.isNotEmpty()) {
            manager.updateAppWidget(appWidgetIds, remoteWeather)
        }

        if (updateOthers) {
            updateWidgets(cityResponse, false, true, true, true)
        }
    }

    /**
     * This method works like updateWidget1 for AppWidget2. With updateOthers it fans out to
     * widgets 1, 3 and 4.
     */
    fun updateWidget2(cityResponse: CityResponse, updateOthers: Boolean = false) {
        val remoteWeather = RemoteViews(CommonConfig.getPackageName(), R.layout.widget_weather2)
        remoteWeather.setOnClickPendingIntent(R.id.widget_root, createRefreshIntent(AppWidget2::class.java))
        val manager = AppWidgetManager.getInstance(Utils.getApp())
        val componentName = ComponentName(Utils.getApp(), AppWidget2::class.java)
        val appWidgetIds = manager.getAppWidgetIds(componentName)

        if (appWidgetIds.isNotEmpty()) {
            manager.updateAppWidget(appWidgetIds, remoteWeather)
        }

        if (updateOthers) {
            updateWidgets(cityResponse, true, false, true, true)
        }
    }

    /**
     * This method works like updateWidget1 for AppWidget3. With updateOthers it fans out to
     * widgets 1, 2 and 4.
     */
    fun updateWidget3(cityResponse: CityResponse, updateOthers: Boolean = false) {
        val remoteWeather = RemoteViews(CommonConfig.getPackageName(), R.layout.widget_weather3)
        remoteWeather.setOnClickPendingIntent(R.id.widget_root, createRefreshIntent(AppWidget3::class.java))
        val manager = AppWidgetManager.getInstance(Utils.getApp())
        val componentName = ComponentName(Utils.getApp(), AppWidget3::class.java)
        val appWidgetIds = manager.getAppWidgetIds(componentName)

        if (appWidgetIds.isNotEmpty()) {
            manager.updateAppWidget(appWidgetIds, remoteWeather)
        }

        if (updateOthers) {
            updateWidgets(cityResponse, true, true, false, true)
        }
    }

    /**
     * This method has no updateOthers flag and is the last call in updateWidgets' order.
     */
    fun updateWidget4(cityResponse: CityResponse) {
        val remoteWeather = RemoteViews(CommonConfig.getPackageName(), R.layout.widget_weather4)
        remoteWeather.setOnClickPendingIntent(R.id.widget_root, createRefreshIntent(AppWidget4::class.java))
        val manager = AppWidgetManager.getInstance(Utils.getApp())
        val componentName = ComponentName(Utils.getApp(), AppWidget4::class.java)
        val appWidgetIds = manager.getAppWidgetIds(componentName)

        if (appWidgetIds.isNotEmpty()) {
            manager.updateAppWidget(appWidgetIds, remoteWeather)
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun createRefreshIntent(cls: Class<*>): PendingIntent {
        // The explicit component sends the broadcast to this provider class only, tagged with
        // MyBaseWidget.WEATHER_REFRESH_ACTION.
        val refreshIntent = Intent(Utils.getApp(), cls).apply {
            action = MyBaseWidget.WEATHER_REFRESH_ACTION
        }
        // All four providers share request code 0, yet the PendingIntents stay distinct because
        // their Intents name different components. FLAG_UPDATE_CURRENT reuses a matching existing
        // one, and FLAG_IMMUTABLE stops the widget host from altering it.
        return PendingIntent.getBroadcast(
            Utils.getApp(),
            0,
            refreshIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
