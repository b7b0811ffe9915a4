/*
 * Gives the ticket list screen its filter, ticket switcher, buy button and loader views, each
 * looked up by id under the root once, as the binding is built. Callers get one from inflate,
 * which inflates the layout and passes it to bind, or from bind on a view inflated elsewhere.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.tickets.TicketFilterView

/** Binding of layout/fragment_ticket_list: its views by id. */
class FragmentTicketListBinding private constructor(root: View) : RootBinding(root) {
    /**
     * Each lookup casts to the declared type, so a view of another class under this id throws a
     * ClassCastException here.
     */
    val filter: TicketFilterView = root.findViewById(R.id.filter)
    val filterBackground: View = root.findViewById(R.id.filterBackground)
    val filterRecycler: RecyclerView = root.findViewById(R.id.filterRecycler)
    val ticketsSwitcher: ViewSwitcher = root.findViewById(R.id.ticketsSwitcher)
    val tooManyTicketsText: TextView = root.findViewById(R.id.tooManyTicketsText)
    val buyTicket: Button = root.findViewById(R.id.buyTicket)
    val loader: ContentLoadingProgressBar = root.findViewById(R.id.loader)

    companion object {
        fun bind(view: View) = FragmentTicketListBinding(view)

        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.fragment_ticket_list, parent, attachToParent))
    }
}
