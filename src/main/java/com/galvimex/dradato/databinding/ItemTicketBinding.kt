/*
 * Looks up a ticket item's seven text views by id when it is built: day, date, time, seats,
 * spectator name, holder and upgrade label. The constructor is private, so instances come from
 * bind, for a view that is already inflated, or from inflate, which inflates item_ticket and then
 * binds it.
 */
package com.galvimex.dradato.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galvimex.androlandgarros.R
import databinding.RootBinding

/** Binding of layout/item_ticket: its views by id. */
class ItemTicketBinding private constructor(root: View) : RootBinding(root) {
    /**
     * If an id is missing from the view, the null result cannot be stored in this non-null
     * property, so construction throws.
     */
    val dayInfo: TextView = root.findViewById(R.id.dayInfo)
    val dateInfo: TextView = root.findViewById(R.id.dateInfo)
    val timeInfo: TextView = root.findViewById(R.id.timeInfo)
    val seatsInfo: TextView = root.findViewById(R.id.seatsInfo)
    val spectatorName: TextView = root.findViewById(R.id.spectatorName)
    val holderInfo: TextView = root.findViewById(R.id.holderInfo)
    val upgradeLabel: TextView = root.findViewById(R.id.upgradeLabel)

    companion object {
        fun bind(view: View) = ItemTicketBinding(view)

        // By default there is no parent and the view is not attached, so the caller adds it to a
        // container.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.item_ticket, parent, attachToParent))
    }
}
