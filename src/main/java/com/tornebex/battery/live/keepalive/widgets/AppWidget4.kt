package com.tornebex.battery.live.keepalive.widgets

import android.appwidget.AppWidgetManager
import android.content.Context

/**
 * Implementation of App Widget functionality.
 */
class AppWidget4 : MyBaseWidget() {

    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // With no onEnabled override here, first placement draws only through this path: cached
        // city data, or else a weather load.
        if (WidgetHelper.getCityResponse() != null) {
            WidgetHelper.getCityResponse()?.let {
                WidgetHelper.updateWidget4(it)
            }
        } else {
            WidgetHelper.getWidgetWeather {
                WidgetHelper.updateWidget4(it)
            }
        }
    }

    override fun getWidgetType() = MyBaseWidget.WIDGET_TYPE_4

}
