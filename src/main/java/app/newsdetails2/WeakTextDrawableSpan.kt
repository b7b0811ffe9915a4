/*
 * Draws a drawable inside text, lifting it by the line spacing extra when its TextView has more
 * than one line. The TextView is held through a WeakReference, so the span does not keep it
 * reachable. Once the view has been collected, the extra is 0.
 */
package app.newsdetails2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import android.widget.TextView
import java.lang.ref.WeakReference

class WeakTextDrawableSpan(
    private val drawable: Drawable,
    textView: TextView
) : DynamicDrawableSpan() {
    private val textViewRef = WeakReference(textView)

    override fun getDrawable() = drawable

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        canvas.save()
        val extra = textViewRef.get()?.let { if (it.lineCount > 1) it.lineSpacingExtra.toInt() else 0 } ?: 0
        // Example: bottom 60, drawable bottom 40, descent 5 and an extra of 8 on a multi-line view
        // give an offset of 7. On a single line the offset is 15.
        val spaceBottom = bottom - drawable.bounds.bottom - extra - paint.fontMetricsInt.descent
        canvas.translate(x, spaceBottom.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeakTextDrawableSpan) return false
        if (drawable != other.drawable) return false
        if (textViewRef.get() != other.textViewRef.get()) return false
        return true
    }

    override fun hashCode() = drawable.hashCode() * 31 + (textViewRef.get()?.hashCode() ?: 0)
}
