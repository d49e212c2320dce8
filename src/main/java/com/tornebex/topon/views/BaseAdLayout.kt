package com.tornebex.topon.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * 广告容器：判断是否对用户可见，重新可见时通知子类
 */
open class BaseAdLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Attached to a visible window, and this layout and all its ancestors are VISIBLE.
     */
    fun isVisibleOnScreen(): Boolean {
        return isAttachedToWindow && windowVisibility == View.VISIBLE && isShown
    }

    /**
     * Called each time the layout may have become visible again; a loader waiting for it goes on here.
     */
    protected open fun onShownOnScreen() {}

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isVisibleOnScreen()) onShownOnScreen()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (isVisibleOnScreen()) onShownOnScreen()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (isVisibleOnScreen()) onShownOnScreen()
    }
}
