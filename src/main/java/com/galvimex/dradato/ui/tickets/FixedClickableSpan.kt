/*
 * ClickableSpan that forwards each click to a RefreshHandler and counts two spans as equal when
 * their handlers are equal.
 */
package com.galvimex.dradato.ui.tickets

import android.text.style.ClickableSpan
import android.view.View
import common.RefreshHandler

/**
 * [android.text.style.ClickableSpan] with equals and hashCode based on the click handler.
 */
internal class FixedClickableSpan(private val clickHandler: RefreshHandler) : ClickableSpan() {

    override fun onClick(view: View) {
        clickHandler.handle()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another FixedClickableSpan can match, and the match then rests on the handler's own
        // equals.
        if (other !is FixedClickableSpan) return false
        if (clickHandler != other.clickHandler) return false
        return true
    }

    override fun hashCode(): Int =
        clickHandler.hashCode()

}
