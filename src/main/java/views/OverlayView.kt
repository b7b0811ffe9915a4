package views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.view.View

/**
 * A story bubble's ring in the story colours: a circle of [colors] (a sweep from the first to the
 * last) drawn with the stroke width, of which [animationProgress] (0 to 1) is shown from the top.
 */
class OverlayView(context: Context) : View(context) {
    var colors: IntArray = intArrayOf(Color.RED, Color.YELLOW)
        set(value) {
            field = value
            invalidate()
        }

    var animationProgress = 1f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * context.resources.displayMetrics.density
    }
    private val bounds = RectF()

    fun setStrokeWidth(width: Float) {
        paint.strokeWidth = width
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val inset = paint.strokeWidth / 2
        bounds.set(inset, inset, width - inset, height - inset)
        if (colors.size > 1) {
            paint.shader = SweepGradient(bounds.centerX(), bounds.centerY(), colors + colors[0], null)
        } else {
            paint.shader = null
            paint.color = colors.firstOrNull() ?: Color.TRANSPARENT
        }
        canvas.drawArc(bounds, -90f, 360f * animationProgress, false, paint)
    }
}
