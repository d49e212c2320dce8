/*
 * Custom view that draws a grey rounded track across its full size and a blue rounded fill over
 * it. The fill's width follows progress, and every change to progress is clamped and triggers a
 * redraw.
 */
package com.tornebex.common.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A rounded horizontal bar filled to [progress] percent (0..100). */
class CustomProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    var progress: Float = 0f
        set(value) {
            // Clamped so the fill never runs past the track: 150 becomes 100 and -5 becomes 0.
            field = value.coerceIn(0f, 100f)
            invalidate()
        }

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFE5E5E5.toInt() }
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF3478F6.toInt() }
    private val rect = RectF()

    /**
     * Int overload that goes through the clamping setter above.
     */
    fun setProgress(progress: Int) {
        this.progress = progress.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A radius of half the height makes both ends fully round.
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        // The fill reuses the track rect and shortens only its right edge. At width 200 px and
        // progress 30, right becomes 60.
        rect.right = width * progress / 100f
        canvas.drawRoundRect(rect, radius, radius, barPaint)
    }
}
