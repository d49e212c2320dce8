// Stand-in for PatternLocker (com.github.ihsg.patternlocker), which is not served here: the cell bean,
// the pattern-change listener and the three drawing interfaces that PatternLockerView calls.
package com.github.ihsg.patternlocker

import android.graphics.Canvas

class CellBean(val id: Int, val x: Float, val y: Float, val radius: Float) {
    var isHit = false
}

interface OnPatternChangeListener {
    fun onStart(view: PatternLockerView)

    fun onChange(view: PatternLockerView, hitIndexList: List<Int>)

    fun onComplete(view: PatternLockerView, hitIndexList: List<Int>)

    fun onClear(view: PatternLockerView)
}

interface INormalCellView {
    fun draw(canvas: Canvas, cellBean: CellBean)
}

interface IHitCellView {
    fun draw(canvas: Canvas, cellBean: CellBean, isError: Boolean)
}

interface ILockerLinkedLineView {
    fun draw(
        canvas: Canvas,
        hitIndexList: List<Int>,
        cellBeanList: List<CellBean>,
        endX: Float,
        endY: Float,
        isError: Boolean
    )
}
