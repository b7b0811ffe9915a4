package com.galvimex.dradato.ui.tickets

import android.text.style.ForegroundColorSpan

/**
 * [android.text.style.ForegroundColorSpan] with equals and hashCode based on the colour.
 */
internal class FixedForegroundColorSpan(color: Int) : ForegroundColorSpan(color) {

    override fun equals(other: Any?): Boolean = other is ForegroundColorSpan && foregroundColor == other.foregroundColor

    override fun hashCode(): Int = foregroundColor
}
