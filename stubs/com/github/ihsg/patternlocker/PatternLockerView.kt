// Stand-in for PatternLocker's PatternLockerView (com.github.ihsg.patternlocker, not served here): a 3x3
// pattern grid that follows a touch across the cells, reports the hit indexes and clears itself after the result.
package com.github.ihsg.patternlocker

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.hypot
import kotlin.math.min

/**
 * Unlike the library, this stub reads no plv_ attributes from attrs and sets no default cell or
 * line drawers, so nothing is drawn until all three are given.
 */
class PatternLockerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var normalCellView: INormalCellView? = null
        set(value) {
            field = value
            invalidate()
        }

    var hitCellView: IHitCellView? = null
        set(value) {
            field = value
            invalidate()
        }

    var linkedLineView: ILockerLinkedLineView? = null
        set(value) {
            field = value
            invalidate()
        }

    private var listener: OnPatternChangeListener? = null
    private val cellBeanList = ArrayList<CellBean>()
    private val hitIndexList = ArrayList<Int>()
    private var isError = false
    private var endX = 0f
    private var endY = 0f
    private var clearPending = false
    private val clearRunnable = Runnable { clear() }

    // The cell views can be set through the vars or through these call-style setters.
    fun setNormalCellView(normalCellView: INormalCellView): PatternLockerView {
        this.normalCellView = normalCellView
        return this
    }

    fun setHitCellView(hitCellView: IHitCellView): PatternLockerView {
        this.hitCellView = hitCellView
        return this
    }

    fun setLinkedLineView(linkedLineView: ILockerLinkedLineView): PatternLockerView {
        this.linkedLineView = linkedLineView
        return this
    }

    fun setOnPatternChangedListener(listener: OnPatternChangeListener?) {
        this.listener = listener
    }

    fun updateStatus(isError: Boolean) {
        this.isError = isError
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val width = w - paddingLeft - paddingRight
        val height = h - paddingTop - paddingBottom
        val unit = min(width, height) / 3f
        val left = paddingLeft + (width - unit * 3) / 2
        val top = paddingTop + (height - unit * 3) / 2
        cellBeanList.clear()
        for (i in 0 until 9) {
            val cell = CellBean(i, left + unit * (i % 3 + 0.5f), top + unit * (i / 3 + 0.5f), unit * 3 / 8)
            cell.isHit = i in hitIndexList
            cellBeanList.add(cell)
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (hitIndexList.isNotEmpty()) {
            linkedLineView?.draw(canvas, hitIndexList, cellBeanList, endX, endY, isError)
        }
        for (cell in cellBeanList) {
            if (cell.isHit) hitCellView?.draw(canvas, cell, isError) else normalCellView?.draw(canvas, cell)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        endX = event.x
        endY = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A new touch during the delay clears the last result at once, so onClear still comes first.
                if (clearPending) {
                    removeCallbacks(clearRunnable)
                    clear()
                }
                listener?.onStart(this)
                hitCell(event.x, event.y)
            }

            MotionEvent.ACTION_MOVE -> hitCell(event.x, event.y)

            MotionEvent.ACTION_UP -> {
                // The line ends on the last hit cell once the finger is lifted.
                hitIndexList.lastOrNull()?.let {
                    endX = cellBeanList[it].x
                    endY = cellBeanList[it].y
                }
                listener?.onComplete(this, hitIndexList)
                clearPending = true
                postDelayed(clearRunnable, CLEAR_DELAY)
            }
        }
        invalidate()
        return true
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(clearRunnable)
        super.onDetachedFromWindow()
    }

    private fun hitCell(x: Float, y: Float) {
        val cell = cellBeanList.firstOrNull { !it.isHit && hypot(it.x - x, it.y - y) <= it.radius } ?: return
        cell.isHit = true
        hitIndexList.add(cell.id)
        listener?.onChange(this, hitIndexList)
    }

    private fun clear() {
        clearPending = false
        hitIndexList.clear()
        cellBeanList.forEach { it.isHit = false }
        isError = false
        invalidate()
        listener?.onClear(this)
    }

    private companion object {
        /**
         * The delay is fixed here, while the library takes this freeze time from an attribute and
         * can turn the automatic clearing off.
         */
        const val CLEAR_DELAY = 1000L
    }
}
