/*
 * Adapter item for the ticket timeout row: it inflates the row layout, builds a binding from its
 * title and description views, then writes the model's title and description into them. Its label
 * is the model's string form, computed once at construction.
 */
package tickets

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import app.ui.binding.TicketsTimeoutItemBinding
import app.ui.text.ViewTextHelpers
import com.galvimex.androlandgarros.R

class TicketsTimeoutItem(val item: TimeoutUiModel) : AdapterItem() {

    override fun getItemData() = item
    override fun getLabel() = key

    override fun getViewType(): Int = R.layout.tickets_timeout_list_item

    // Inflates the row and binds its child views, failing on the first missing one
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(viewType, parent, false)
        // The description id is assumed missing until found, and is replaced by the title id only
        // when the description exists but the title does not, so the error names the first absent
        // view.
        var missingId = R.id.description
        val description = ViewTextHelpers.findChildViewById(R.id.description, view) as TextView?
        if (description != null) {
            // The inflated root must be a ScrollView or the cast throws.
            val root = view as ScrollView
            val title = ViewTextHelpers.findChildViewById(com.brightcove.player.R.id.title, view) as TextView?
            if (title != null) {
                return TicketsTimeoutItemBinding(root, description, title)
            }
            missingId = com.brightcove.player.R.id.title
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        ((holder as BindingViewHolder).binding as TicketsTimeoutItemBinding).run {
            ViewTextHelpers.bindText(title, item.title)
            ViewTextHelpers.bindText(description, item.description)
        }
    }

    private val key = item.toString()
}
