/*
 * Describes the introduction block at the top of the ticket list: plain text plus a clickable
 * link. It reports its layout id as the view type and a fixed label, and passes the spacing
 * decoration on as the header model. createViewHolder inflates the layout and finds the link and
 * text views, throwing with the name of the first one missing. bindViewHolder fills both views
 * from the block.
 */
package tickets.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import decoration.CellDecoration
import app.decoration.SpaceItemDecoration
import app.tickets5.IntroductionBlock
import app.ui.binding.TicketIntroductionBinding
import app.ui.text.bindClickableText
import app.ui.text.bindText
import app.ui.text.findChildViewById
import com.galvimex.androlandgarros.R

internal data class TicketIntroductionCell(
    val data: IntroductionBlock,
    val decoration: SpaceItemDecoration,
) : AdapterItem() {

    override fun getViewType(): Int = R.layout.ticket_list_introduction_item
    override fun getItemData(): Any = data
    /**
     * The label is a constant, so every introduction cell reports the same identity whatever its
     * content.
     */
    override fun getLabel(): String = "INTRODUCTION_ID"
    override fun getHeaderModel(): CellDecoration = decoration

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        with((holder as BindingViewHolder).binding as TicketIntroductionBinding) {
            text.bindText(data.text)
            // The link goes through bindClickableText, not bindText, so it gets clickable
            // handling.
            link.bindClickableText(data.link)
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.ticket_list_introduction_item, parent, false)
        // Id reported when a required child view is missing
        var missingId = R.id.link
        run {
            // missingId starts at the link id. It changes to the text id only after the link is
            // found.
            val link = findChildViewById(R.id.link, view) as TextView? ?: return@run
            missingId = com.brightcove.player.R.id.text
            val text = findChildViewById(com.brightcove.player.R.id.text, view) as TextView? ?: return@run
            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return TicketIntroductionBinding(view as LinearLayout, link, text)
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
