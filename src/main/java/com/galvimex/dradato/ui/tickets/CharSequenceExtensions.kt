/*
 * Wraps a CharSequence in a new SpannableString that carries one span over its whole length, for a
 * click handler, a text color or an underline. The receiver is never changed, so the calls can be
 * chained.
 */
package com.galvimex.dradato.ui.tickets

import android.text.SpannableString
import common.RefreshHandler

internal fun CharSequence.click(clickHandler: RefreshHandler): CharSequence {
    // Building a SpannableString from text that already has spans keeps those spans, so
    // text.click(h).underline() ends up with both spans; empty text gets a zero-length span.
    val spannableString = SpannableString(this)
    spannableString.setSpan(
        FixedClickableSpan(clickHandler),
        0,
        this.length,
        0
    )
    return spannableString as CharSequence
}

internal fun CharSequence.textColor(color: Int): CharSequence {
    val spannableString = SpannableString(this)
    spannableString.setSpan(
        FixedForegroundColorSpan(color),
        0,
        this.length,
        0
    )
    return spannableString as CharSequence
}

internal fun CharSequence.underline(): CharSequence {
    val spannableString = SpannableString(this)
    spannableString.setSpan(
        FixedUnderlineSpan(),
        0,
        this.length,
        0
    )
    return spannableString as CharSequence
}
