/*
 * Scrolls a ViewPager2 to a target page by replaying a ValueAnimator's progress as a fake drag,
 * rather than jumping straight to the page. scrollToPage posts the work to the pager's message
 * queue. animateScroll then animates an int from 0 to the full pixel distance. Each frame,
 * applyFakeDrag turns that value into the step since the previous frame, using lastOffset as
 * shared state. The fake drag begins when the animator starts and ends when it finishes.
 */
package com.tornebex.common.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewpager2.widget.ViewPager2

/**
 * des:页面滚动处理工具类
 */
class PageScroller(
    private val viewPager2: ViewPager2
) {
    /**
     * Animated pixel value from the previous frame; animateScroll resets it to 0 before each run
     * so the first frame's step is measured from the start.
     */
    private var lastOffset = 0

    fun scrollToPage(page: Int, duration: Long = 0) {
        val currentItem = viewPager2.currentItem
        if (page == currentItem) {
            return
        }
        // currentItem is captured now, before posting, so the distance is computed from the page
        // shown at call time.
        viewPager2.post { animateScroll(page, currentItem, duration) }
    }

    private fun animateScroll(page: Int, currentItem: Int, duration: Long) {
        // Example: width 1080 going from page 1 to page 3 gives 2160; going back from 3 to 1 gives
        // -2160.
        val pageOffset: Int = viewPager2.width * (page - currentItem)
        lastOffset = 0
        ValueAnimator.ofInt(0, pageOffset).apply {
            interpolator = AccelerateDecelerateInterpolator()
            // A duration of zero or less becomes 1 ms, so the scroll is nearly instant but still
            // fires the start and end callbacks that open and close the drag.
            this.duration = duration.takeIf { it > 0 } ?: 1

            addUpdateListener { animator ->
                applyFakeDrag(animator)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    viewPager2.endFakeDrag()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {
                    viewPager2.beginFakeDrag()
                }
            })
            start()
        }
    }

    private fun applyFakeDrag(valueAnimator: ValueAnimator) {
        val currentValue = valueAnimator.animatedValue as? Int ?: 0
        val offsetDiff = currentValue - lastOffset.toFloat()
        // Only the step since the last frame is dragged; frames 0, 300, 700 produce drags of -300
        // and -400.
        viewPager2.fakeDragBy(-offsetDiff)
        lastOffset = currentValue
    }
}
