/*
 * Gives one ticket filter entry its date text, looked up by id under the root when the binding is
 * built, from inflate or from bind on a view inflated elsewhere.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galvimex.androlandgarros.R

/** Binding of layout/item_ticket_filter: its views by id. */
class ItemTicketFilterBinding private constructor(root: View) : RootBinding(root) {
    val date: TextView = root.findViewById(R.id.date)

    companion object {
        fun bind(view: View) = ItemTicketFilterBinding(view)

        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.item_ticket_filter, parent, attachToParent))
    }
}
