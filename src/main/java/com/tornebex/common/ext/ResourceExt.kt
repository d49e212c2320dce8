/*
 * Resolves string and colour resource ids against the application context from Utils.getApp, so
 * callers need no Context of their own.
 */
package com.tornebex.common.ext

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils

fun Int.toResString(): String = Utils.getApp().getString(this)

fun getResColor(@ColorRes id: Int): Int = ContextCompat.getColor(Utils.getApp(), id)
