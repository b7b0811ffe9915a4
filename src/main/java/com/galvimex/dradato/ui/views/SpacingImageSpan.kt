/*
 * Draws a given drawable inline in text, positioning it from the line's bottom, the font descent
 * and the host TextView's extra line spacing.
 */
package com.galvimex.dradato.ui.views

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.style.DynamicDrawableSpan
import android.widget.TextView
import java.lang.ref.WeakReference

class SpacingImageSpan(private val drawable: Drawable, textView: TextView) : DynamicDrawableSpan() {

    /**
     * Held weakly so the span does not keep the TextView alive.
     */
    private val weakReference = WeakReference(textView)

    override fun getDrawable(): Drawable {
        return drawable
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val spanDrawable = drawable
        canvas.save()
        val textView = weakReference.get()
        // Line spacing is added below each line, so lift the image by it to keep it on the text baseline
        val spacing = when {
            // On API 21 and up, a single-line view or a cleared reference gets no spacing
            // correction.
            Build.VERSION.SDK_INT < 21 ->
                textView!!.lineSpacingExtra.toInt()
            (textView?.lineCount ?: 0) > 1 ->
                textView?.lineSpacingExtra?.toInt() ?: 0
            else ->
                0
        }
        // For example, bottom 100, drawable bounds bottom 40, spacing 6 and descent 8 give transY
        // 46, so the drawable's bottom ends up at 86.
        val transY = bottom - spanDrawable.bounds.bottom - spacing - paint.fontMetricsInt.descent
        canvas.translate(x, transY.toFloat())
        spanDrawable.draw(canvas)
        canvas.restore()
    }
}
