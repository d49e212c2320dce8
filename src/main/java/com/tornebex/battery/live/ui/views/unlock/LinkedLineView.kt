package com.tornebex.battery.live.ui.views.unlock

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.github.ihsg.patternlocker.CellBean
import com.github.ihsg.patternlocker.ILockerLinkedLineView

/**
 * The line through the hit cells in order, then on to the finger at (endX, endY).
 */
class LinkedLineView : ILockerLinkedLineView {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    override fun draw(
        canvas: Canvas,
        hitIndexList: List<Int>,
        cellBeanList: List<CellBean>,
        endX: Float,
        endY: Float,
        isError: Boolean
    ) {
        val cells = hitIndexList.mapNotNull { cellBeanList.getOrNull(it) }
        if (cells.isEmpty()) return
        val path = Path()
        path.moveTo(cells[0].x, cells[0].y)
        cells.drop(1).forEach { path.lineTo(it.x, it.y) }
        // While the finger is still down and cells are left, the line follows it.
        if ((endX != 0f || endY != 0f) && cells.size < cellBeanList.size) path.lineTo(endX, endY)
        paint.color = if (isError) HitCellView.ERROR_COLOR else HitCellView.HIT_COLOR
        paint.strokeWidth = cells[0].radius / 6f
        canvas.drawPath(path, paint)
    }
}
