package com.tornebex.battery.live.keepalive.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import com.tornebex.battery.live.utils.AppPreferences
import com.blankj.utilcode.util.LogUtils

/**
 * Base for the four widget providers, each of which reports its type through getWidgetType.
 */
abstract class MyBaseWidget : AppWidgetProvider() {

    companion object {

        const val WEATHER_REFRESH_ACTION = "ACTION_WEATHER_REFRESH"

        /**
         * Values returned by getWidgetType, one per subclass.
         */
        const val WIDGET_TYPE_1 = 1
        const val WIDGET_TYPE_2 = 2
        const val WIDGET_TYPE_3 = 3
        const val WIDGET_TYPE_4 = 4
    }

    /**
     * 最后一个Widget实例被删除时调用
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)

        LogUtils.eTag("${this::class.java.simpleName}", "onDisabled")

        // onDisabled fires per provider class, so another widget type may still be placed. The
        // flag is set only when WidgetHelper reports none left.
        if (!WidgetHelper.hasActiveWidgets()) {
            AppPreferences.setAddWidgetWhenDelete(true)
        }
    }

    /**
     * 第一个Widget实例被添加时调用
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)

        LogUtils.eTag("${this::class.java.simpleName}", "onEnabled")
    }

    /**
     * Widget刷新回调
     */
    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        LogUtils.eTag("${this::class.java.simpleName}", "onUpdate")
    }

    /**
     * A tap on a widget (WidgetHelper.createRefreshIntent) loads the weather again and redraws all four.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action == WEATHER_REFRESH_ACTION) WidgetHelper.refreshWidgetData()
    }

    abstract fun getWidgetType(): Int

}
