/*
 * Looks up the ticket filter's text, arrow and reset views by id when it is built. bind wraps a
 * view that is already inflated, and inflate first inflates ticket_filter.
 */
package com.galvimex.dradato.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.galvimex.androlandgarros.R
import databinding.RootBinding

/** Binding of layout/ticket_filter: its views by id. */
class TicketFilterBinding private constructor(root: View) : RootBinding(root) {
    val filterText: TextView = root.findViewById(R.id.filterText)
    val arrow: ImageView = root.findViewById(R.id.arrow)
    /**
     * Typed as a plain View, so only View methods such as clicks and visibility are reachable
     * through it.
     */
    val reset: View = root.findViewById(R.id.reset)

    companion object {
        fun bind(view: View) = TicketFilterBinding(view)

        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.ticket_filter, parent, attachToParent))
    }
}
