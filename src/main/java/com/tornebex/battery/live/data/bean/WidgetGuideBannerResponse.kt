package com.tornebex.battery.live.data.bean

import androidx.annotation.DrawableRes

/**
 * One page of the widget guide banner: the widget it offers and its preview image.
 */
data class WidgetGuideBannerResponse(val widgetCls: Class<*>, val widgetType: Int, @DrawableRes val imgId: Int)
