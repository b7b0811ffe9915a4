package com.galvimex.dradato.ui.tickets

import android.os.Build
import android.os.Parcel
import android.text.style.StyleSpan

/**
 * [android.text.style.StyleSpan] with equals and hashCode based on style and font weight adjustment.
 */
internal class FixedStyleSpan : StyleSpan {

    /**
     * @see StyleSpan.StyleSpan
     */
    constructor(style: Int) : super(style)

    /**
     * @see StyleSpan.StyleSpan
     */
    constructor(style: Int, fontWeightAdjustment: Int) : super(style, fontWeightAdjustment)

    /**
     * @see StyleSpan.StyleSpan
     */
    constructor(src: Parcel) : super(src)

    /**
     * The font weight adjustment is only available from API 33 on.
     */
    private fun getFontWeightAdjustmentIfPossible(span: StyleSpan): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            span.fontWeightAdjustment
        } else {
            0
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any StyleSpan with the same style and weight adjustment compares equal.
        if (other !is StyleSpan) return false
        if (style != other.style) return false
        // Below API 33 both sides read as 0, so only the style decides there.
        if (getFontWeightAdjustmentIfPossible(this) != getFontWeightAdjustmentIfPossible(other)) {
            return false
        }
        return true
    }

    /**
     * e.g. Typeface.BOLD (1) with adjustment 0 hashes to 31; below API 33 the adjustment part is
     * always 0.
     */
    override fun hashCode(): Int =
        31 * style + getFontWeightAdjustmentIfPossible(this)
}
