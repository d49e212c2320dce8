package com.tornebex.battery.live.keepalive

object KeepAliveHelper {

    /**
     * True from opening the live-wallpaper picker until our wallpaper shows or the app returns.
     */
    private var wallpaperPending = false

    fun isWallpaperPending(): Boolean = wallpaperPending

    fun setWallpaperPending(pending: Boolean) {
        wallpaperPending = pending
    }
}
