/*
 * Describes a "tickets exceeded" notice as a list cell with a title and a description. It reports
 * the layout id as its view type and passes the spacing decoration on as the header model.
 * createViewHolder inflates the layout and looks up the two text views, throwing a
 * NullPointerException that names the first one missing. bindViewHolder fills those views from the
 * block's title and description.
 */
package tickets.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import decoration.CellDecoration
import app.decoration.SpaceItemDecoration
import app.tickets5.ExceededBlock
import app.ui.binding.TicketExceededBinding
import app.ui.text.bindText
import app.ui.text.findChildViewById
import com.galvimex.androlandgarros.R

internal data class TicketExceededCell(
    val data: ExceededBlock,
    val decoration: SpaceItemDecoration,
) : AdapterItem() {

    override fun getViewType(): Int = R.layout.ticket_list_exceeded_item
    override fun getItemData(): Any = data
    /**
     * The ticket block's id.
     */
    override fun getLabel(): String = data.id
    override fun getHeaderModel(): CellDecoration = decoration

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        // The holder must wrap a TicketExceededBinding from createViewHolder, or the casts throw.
        with((holder as BindingViewHolder).binding as TicketExceededBinding) {
            title.bindText(data.title)
            description.bindText(data.description)
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.ticket_list_exceeded_item, parent, false)
        // Id reported when a required child view is missing
        var missingId = R.id.description
        // missingId is updated before each lookup, so an early return@run leaves it naming the
        // absent view.
        run {
            val description = findChildViewById(R.id.description, view) as TextView? ?: return@run
            // The title id is taken from the com.brightcove.player R class, not the app's own R.
            missingId = com.brightcove.player.R.id.title
            val title = findChildViewById(com.brightcove.player.R.id.title, view) as TextView? ?: return@run
            // The layout root must be a CardView, or the cast throws ClassCastException.
            return TicketExceededBinding(view as CardView, description, title)
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
