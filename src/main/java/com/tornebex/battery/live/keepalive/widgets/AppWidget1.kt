package com.tornebex.battery.live.keepalive.widgets

import android.appwidget.AppWidgetManager
import android.content.Context

class AppWidget1 : MyBaseWidget() {

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // First placement draws only from cached city data. With nothing cached, drawing waits for
        // onUpdate.
        WidgetHelper.getCityResponse()?.let {
            WidgetHelper.updateWidget1(it, true)
        }
    }

    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // Uses cached city data when it exists. Otherwise it loads weather and updates once the
        // result arrives.
        if (WidgetHelper.getCityResponse() != null) {
            WidgetHelper.getCityResponse()?.let {
                WidgetHelper.updateWidget1(it)
            }
        } else {
            WidgetHelper.getWidgetWeather {
                WidgetHelper.updateWidget1(it)
            }
        }
    }

    override fun getWidgetType() = MyBaseWidget.WIDGET_TYPE_1

}
