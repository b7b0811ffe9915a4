/*
 * Gives the ticket layout's count, owner, birth date, court name, transfer and open views as
 * fields. bind looks each one up by id in the root; inflate first creates the layout.
 */
package z7

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galvimex.androlandgarros.R
import databinding.RootBinding

/** Binding of layout/ticket: its views by id. */
class TicketBinding private constructor(root: View) : RootBinding(root) {
    val ticketsCount: TextView = root.findViewById(R.id.ticketsCount)
    val owner: TextView = root.findViewById(R.id.owner)
    val ownerBirthDate: TextView = root.findViewById(R.id.ownerBirthDate)
    val courtName: TextView = root.findViewById(R.id.courtName)
    val transfer: TextView = root.findViewById(R.id.transfer)
    val open: TextView = root.findViewById(R.id.open)

    companion object {
        fun bind(view: View) = TicketBinding(view)

        // With the defaults the layout is not attached to any parent.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.ticket, parent, attachToParent))
    }
}
