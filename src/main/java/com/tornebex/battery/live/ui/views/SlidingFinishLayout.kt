/*
 * Tracks one horizontal drag from its ACTION_DOWN point, held in downX and downY and shared by the
 * intercept and touch handlers. Once a move is mostly sideways and past the touch slop, this
 * layout takes the gesture from its children and shifts its content with scrollTo so it follows
 * the finger. On lift it either calls the listener or animates the scroll back to zero.
 */
package com.tornebex.battery.live.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Root of the lock screen. A horizontal slide across more than a third of its width finishes
 * through the listener; a shorter one springs back.
 */
class SlidingFinishLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * System distance a finger may wander before the movement counts as a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var dragging = false
    private var onSlidingFinish: (() -> Unit)? = null

    fun setOnSlidingFinishListener(listener: () -> Unit) {
        onSlidingFinish = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> dragging = isHorizontalDrag(ev)
        }
        // Returning true steals the rest of the gesture from the children, which then receive
        // ACTION_CANCEL.
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // dx is measured from the down point, so it is the total slide, not the step since the
        // last move.
        val dx = event.x - downX
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging) dragging = isHorizontalDrag(event)
                // The sign is negative because scrollTo moves the viewport: a finger 100px to the
                // right gives scrollX -100, so the content slides right.
                if (dragging) scrollTo(-dx.toInt(), 0)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A cancel never finishes; an up counts only if the final point is still a
                // horizontal drag.
                val slid = event.actionMasked == MotionEvent.ACTION_UP && isHorizontalDrag(event)
                // With a width of 900, a lift more than 300px from the down point finishes, and
                // one of exactly 300 springs back.
                if (slid && abs(dx) > width / 3f) {
                    onSlidingFinish?.invoke()
                } else {
                    springBack()
                }
                dragging = false
            }
        }
        return true
    }

    private fun isHorizontalDrag(ev: MotionEvent): Boolean {
        val dx = abs(ev.x - downX)
        // The sideways distance must beat both the slop and the vertical distance. With slop 24,
        // dx 40 and dy 30 counts, but dx 40 and dy 50 does not.
        return dx > touchSlop && dx > abs(ev.y - downY)
    }

    private fun springBack() {
        // Nothing to animate when the content is already in place.
        if (scrollX == 0) return
        ValueAnimator.ofInt(scrollX, 0).apply {
            duration = 200L
            addUpdateListener { scrollTo(it.animatedValue as Int, 0) }
            start()
        }
    }
}
