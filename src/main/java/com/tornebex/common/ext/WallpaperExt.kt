package com.tornebex.common.ext

import android.graphics.Bitmap

private val WALLPAPER_COLORS = intArrayOf(
    0xFF1695FE.toInt(), 0xFF6CCE32.toInt(), 0xFF3478F6.toInt(), 0xFFFFE855.toInt(), 0xFFFF3320.toInt()
)

/** Wallpaper [index] as a [width] x [height] bitmap: a plain placeholder in the index's colour. */
fun createWallpaperBitmap(index: Int, width: Int, height: Int): Bitmap =
    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
        eraseColor(WALLPAPER_COLORS[Math.floorMod(index, WALLPAPER_COLORS.size)])
    }
