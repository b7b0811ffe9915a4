/*
 * AlignmentSpan holding a fixed alignment, where two spans are equal whenever their alignments
 * match.
 */
package com.galvimex.dradato.ui.tickets

import android.text.Layout
import android.text.style.AlignmentSpan

/**
 * [android.text.style.AlignmentSpan] with equals and hashCode based on the alignment.
 */
internal class FixedAlignmentSpan(
    private val value: Layout.Alignment
) : AlignmentSpan {

    override fun getAlignment(): Layout.Alignment = value

    /**
     * Any AlignmentSpan implementation with the same alignment counts as equal, not only this
     * class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlignmentSpan) return false
        if (alignment != other.alignment) return false
        return true
    }

    override fun hashCode(): Int =
        alignment.hashCode()
}
