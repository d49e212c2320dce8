/*
 * Null-tolerant helpers that move views between parents, plus dp and screen-size lookups through
 * utilcode; each view helper does nothing when its receiver or child is null.
 */
package com.tornebex.common.ext

import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils

/** Takes [child] from its old parent, then adds it here. */
fun ViewGroup?.addChildView(child: View?, params: ViewGroup.LayoutParams? = null) {
    if (this == null || child == null) return
    // Detaching first matters because addView throws when the child already has a parent. This
    // also lets a child be re-added to the parent it is already in.
    child.removeFromParent()
    if (params == null) addView(child) else addView(child, params)
}

fun View?.removeFromParent() {
    (this?.parent as? ViewGroup)?.removeView(this)
}

fun ViewGroup?.removeAllChildViews() {
    this?.removeAllViews()
}

fun dpToPx(dp: Int): Int = SizeUtils.dp2px(dp.toFloat())

fun screenWidth(): Int = ScreenUtils.getScreenWidth()

fun screenHeight(): Int = ScreenUtils.getScreenHeight()
