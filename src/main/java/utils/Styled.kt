package utils

import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Appends [text] drawn in [typeface], after [separator] when the builder already holds text. A null
 * or empty text appends nothing. Returns the same builder, so calls chain.
 */
fun SpannableStringBuilder.styled(text: String?, separator: String = "", typeface: Typeface): SpannableStringBuilder {
    if (text.isNullOrEmpty()) return this
    if (isNotEmpty()) append(separator)
    val start = length
    append(text)
    setSpan(TypefaceOnlySpan(typeface), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

/** Sets the typeface of the spanned text; works on every API level, unlike TypefaceSpan(Typeface). */
private class TypefaceOnlySpan(private val typeface: Typeface) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) = apply(paint)

    override fun updateMeasureState(paint: TextPaint) = apply(paint)

    private fun apply(paint: Paint) {
        paint.typeface = typeface
    }
}
