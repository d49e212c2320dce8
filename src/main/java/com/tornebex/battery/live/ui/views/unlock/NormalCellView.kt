/*
 * Draws an untouched pattern cell as a filled disc at the cell's full radius, then a rim stroke on
 * the same circle. The single Paint switches from fill to stroke between the two calls.
 */
package com.tornebex.battery.live.ui.views.unlock

import android.graphics.Canvas
import android.graphics.Paint
import com.github.ihsg.patternlocker.CellBean
import com.github.ihsg.patternlocker.INormalCellView

/**
 * A cell not yet touched: a light disc with a grey rim.
 */
class NormalCellView : INormalCellView {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas, cellBean: CellBean) {
        paint.style = Paint.Style.FILL
        paint.color = FILL_COLOR
        canvas.drawCircle(cellBean.x, cellBean.y, cellBean.radius, paint)
        paint.style = Paint.Style.STROKE
        // Rim width scales with the cell: radius 60 gives a 4px stroke, the same as the ring on
        // touched cells.
        paint.strokeWidth = cellBean.radius / 15f
        paint.color = RIM_COLOR
        canvas.drawCircle(cellBean.x, cellBean.y, cellBean.radius, paint)
    }

    companion object {
        const val FILL_COLOR = 0xFFF5F5F5.toInt()
        const val RIM_COLOR = 0xFFCCCCCC.toInt()
    }
}
