/*
 * Scales an app's Resources to a 375×812 design with AdaptScreenUtils: tablets are fitted by
 * width, other devices by height. resetResources turns the adaptation off for an activity's
 * resources.
 */
package com.tornebex.common.utils

import android.app.Activity
import android.content.res.Resources
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.DeviceUtils

/**
 * des: 屏幕适配
 */
object ScreenAdapter {

    /**
     * 设计稿尺寸
     */
    const val DESIGN_WIDTH = 375
    const val DESIGN_HEIGHT = 812

    /**
     * 重置尺寸
     */
    fun resetResources(activity: Activity) {
        AdaptScreenUtils.closeAdapt(activity.resources)
    }

    /**
     * 根据尺寸适配资源
     */
    fun adaptResources(resources: Resources): Resources {
        // The tablet check picks a single axis, so only that dimension matches the design.
        return if (DeviceUtils.isTablet()) {
            AdaptScreenUtils.adaptWidth(resources, DESIGN_WIDTH)
        } else {
            AdaptScreenUtils.adaptHeight(resources, DESIGN_HEIGHT)
        }
    }
}
