/*
 * Draws a touched pattern cell in three layers on the cell's centre. The layers are a translucent
 * disc at full radius, a solid dot a third of the radius across, and a ring at full radius whose
 * width is a fifteenth of the radius. One Paint is reused, so its style and colour are set again
 * before each layer.
 */
package com.tornebex.battery.live.ui.views.unlock

import android.graphics.Canvas
import android.graphics.Paint
import com.github.ihsg.patternlocker.CellBean
import com.github.ihsg.patternlocker.IHitCellView

/**
 * A touched cell: a tinted disc with a ring and a solid centre, red when the pattern is wrong.
 */
class HitCellView : IHitCellView {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas, cellBean: CellBean, isError: Boolean) {
        val color = if (isError) ERROR_COLOR else HIT_COLOR
        paint.style = Paint.Style.FILL
        // Masking with 0x33FFFFFF keeps the RGB and cuts alpha from 0xFF to 0x33, about 20%.
        paint.color = color and 0x33FFFFFF
        canvas.drawCircle(cellBean.x, cellBean.y, cellBean.radius, paint)
        paint.color = color
        canvas.drawCircle(cellBean.x, cellBean.y, cellBean.radius / 3f, paint)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = cellBean.radius / 15f
        canvas.drawCircle(cellBean.x, cellBean.y, cellBean.radius, paint)
    }

    companion object {
        /**
         * LinkedLineView reads these too, so the line and the cells share colours.
         */
        const val HIT_COLOR = 0xFF1695FE.toInt()
        const val ERROR_COLOR = 0xFFFF2C2C.toInt()
    }
}
