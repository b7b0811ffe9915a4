/*
 * Gives the ticket list its pull-to-refresh layout, list and import tickets block with its label,
 * each looked up by id under the root when the binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvimex.androlandgarros.R

/** Binding of layout/ticket_list: its views by id. */
class TicketListBinding private constructor(root: View) : RootBinding(root) {
    val swipeRefreshLayout: SwipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val importTicketsContainer: View = root.findViewById(R.id.importTicketsContainer)
    val importTicketsContentLabel: TextView = root.findViewById(R.id.importTicketsContentLabel)

    companion object {
        fun bind(view: View) = TicketListBinding(view)

        // Passing a parent with attachToParent true adds the layout to it and binds the parent,
        // since inflate then returns the parent.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.ticket_list, parent, attachToParent))
    }
}
