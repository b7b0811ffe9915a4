/*
 * Gives a ticket list item shown on timeout its title and description texts, each looked up by id
 * under the root when the binding is built, from inflate or from bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galvimex.androlandgarros.R

/** Binding of layout/tickets_timeout_list_item: its views by id. */
class TicketsTimeoutBinding private constructor(root: View) : RootBinding(root) {
    val title: TextView = root.findViewById(R.id.title)
    val description: TextView = root.findViewById(R.id.description)

    companion object {
        fun bind(view: View) = TicketsTimeoutBinding(view)

        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.tickets_timeout_list_item, parent, attachToParent))
    }
}
