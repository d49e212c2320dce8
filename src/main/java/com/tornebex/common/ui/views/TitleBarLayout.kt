package com.tornebex.common.ui.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import click.setOnSingleClickListener
import com.blankj.utilcode.util.SizeUtils
import navigation.back

/**
 * A title bar: back icon on the left, title in the middle, an icon on the right. From XML it reads
 * android:title, android:navigationIcon (the back icon) and android:icon (the right icon); an icon not given is hidden.
 */
class TitleBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val tvTitle = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        setTextColor(0xFF333333.toInt())
        maxLines = 1
    }
    private val ivLeft = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER
    }
    private val ivRight = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER
    }

    init {
        val iconSize = SizeUtils.dp2px(48f)
        addView(ivLeft, LayoutParams(iconSize, iconSize, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(tvTitle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(ivRight, LayoutParams(iconSize, iconSize, Gravity.END or Gravity.CENTER_VERTICAL))

        // obtainStyledAttributes wants the attribute ids in ascending order.
        val ids = intArrayOf(android.R.attr.title, android.R.attr.navigationIcon, android.R.attr.icon).sortedArray()
        val typedArray = context.obtainStyledAttributes(attrs, ids)
        tvTitle.text = typedArray.getText(ids.indexOf(android.R.attr.title))
        ivLeft.setImageDrawable(typedArray.getDrawable(ids.indexOf(android.R.attr.navigationIcon)))
        ivRight.setImageDrawable(typedArray.getDrawable(ids.indexOf(android.R.attr.icon)))
        typedArray.recycle()
        ivLeft.isVisible = ivLeft.drawable != null
        ivRight.isVisible = ivRight.drawable != null

        ivLeft.setOnSingleClickListener { goBack() }
    }

    fun setTvTitle(block: TextView.() -> Unit) = tvTitle.block()

    fun setIvLeft(block: ImageView.() -> Unit) = ivLeft.block()

    fun setIvRight(block: ImageView.() -> Unit) = ivRight.block()

    fun setIvRightClick(action: () -> Unit) = ivRight.setOnSingleClickListener { action() }

    /** The default back: up in the navigation graph inside a fragment, otherwise finish the activity. */
    fun goBack() {
        val fragment = runCatching { FragmentManager.findFragment<Fragment>(this) }.getOrNull()
        if (fragment != null) fragment.back() else (context as? Activity)?.finish()
    }
}
