/*
 * A span that styles text with a given Typeface object rather than a family name. Drawing and
 * measuring both go through applyTypeface, so measured widths match the drawn text, and two spans
 * are equal when their typefaces are equal.
 */
package analytics

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class StyledTypefaceSpan(
    newType: Typeface
) : TypefaceSpan("") {
    /**
     * Returns the [Typeface] to use in styling the text.
     */
    private val typeface: Typeface = newType

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is StyledTypefaceSpan) {
            return false
        }
        return typeface == other.typeface
    }

    override fun hashCode(): Int {
        return typeface.hashCode()
    }

    override fun updateDrawState(ds: TextPaint) {
        applyTypeface(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint, typeface)
    }


    companion object {
        /**
         * Applies [Typeface].
         */
        fun applyTypeface(paint: TextPaint, typeface: Typeface) {
            val currentTypeface = paint.typeface
            val currentStyle = currentTypeface?.style ?: 0
            val requestedStyle = typeface.style
            // Styles that the paint already has but the new typeface lacks are faked. For example,
            // a current BOLD_ITALIC (3) with a requested ITALIC (2) gives 3 and inv(2) = 1, so
            // only fake bold is set. Neither flag is cleared here.
            val fakeStyle = currentStyle and requestedStyle.inv()
            if (fakeStyle and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }
            if (fakeStyle and Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f
            }
            paint.typeface = typeface
        }
    }
}
