package com.tornebex.common.app

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils

object CommonConfig {

    val androidId: String get() = DeviceUtils.getAndroidID()

    val mac: String get() = DeviceUtils.getMacAddress()

    fun getPackageName(): String = AppUtils.getAppPackageName()

    fun getVersionName(): String = AppUtils.getAppVersionName()

    fun getAppName(): String = AppUtils.getAppName()

    /** The package that hosts the app's live wallpaper service: the app itself. */
    fun getWallpaperService(): String = getPackageName()
}
