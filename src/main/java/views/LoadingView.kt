package views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

/**
 * A story bubble's plain ring in [ringColor] (the viewed-story ring), of which [animationProgress]
 * (0 to 1) is shown from the top.
 */
class LoadingView(context: Context) : View(context) {
    var ringColor: Int = Color.GRAY

    var animationProgress = 1f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * context.resources.displayMetrics.density
    }
    private val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        val inset = paint.strokeWidth / 2
        bounds.set(inset, inset, width - inset, height - inset)
        paint.color = ringColor
        canvas.drawArc(bounds, -90f, 360f * animationProgress, false, paint)
    }
}
