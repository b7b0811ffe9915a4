/*
 * RelativeSizeSpan that compares and hashes by its proportion, so separately built spans with the
 * same scale match.
 */
package com.galvimex.dradato.ui.tickets

import android.os.Parcel
import android.text.style.RelativeSizeSpan

/**
 * [android.text.style.RelativeSizeSpan] with equals and hashCode based on the size change.
 */
internal class FixedRelativeSizeSpan : RelativeSizeSpan {

    /**
     * @see RelativeSizeSpan.RelativeSizeSpan
     */
    constructor(proportion: Float) : super(proportion)

    /**
     * @see RelativeSizeSpan.RelativeSizeSpan
     */
    constructor(src: Parcel) : super(src)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RelativeSizeSpan) return false
        // The floats are compared exactly, so 1.5f and 1.5000001f count as different spans.
        if (sizeChange != other.sizeChange) return false
        return true
    }

    /**
     * Hashing the float's bit pattern gives equal hashes for equal proportions.
     */
    override fun hashCode(): Int =
        sizeChange.toBits()
}
