/*
 * Gives the ticket import popup's views as fields. inflate builds popup_ticket_import and hands
 * the result to bind, which finds each view by id in that root when the binding is constructed.
 * The title, description, the two text actions, the close button and the content area can then be
 * reached without further lookups.
 */
package z7

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galvimex.androlandgarros.R
import databinding.RootBinding

/** Binding of layout/popup_ticket_import: its views by id. */
class PopupTicketImportBinding private constructor(root: View) : RootBinding(root) {
    val title: TextView = root.findViewById(R.id.title)
    val description: TextView = root.findViewById(R.id.description)
    val viewMyTickets: TextView = root.findViewById(R.id.viewMyTickets)
    val importOtherTickets: TextView = root.findViewById(R.id.importOtherTickets)
    val btnPopupClose: View = root.findViewById(R.id.btnPopupClose)
    val content: View = root.findViewById(R.id.content)

    companion object {
        fun bind(view: View) = PopupTicketImportBinding(view)

        // With the defaults the layout is inflated with no parent and left unattached, so the
        // caller adds the root to a view itself.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.popup_ticket_import, parent, attachToParent))
    }
}
