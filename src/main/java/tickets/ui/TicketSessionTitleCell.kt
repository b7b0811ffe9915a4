/*
 * Describes a session heading in the ticket list, with a title and a subtitle. Both
 * createViewHolder and bindViewHolder rely on TypedHolder.bindTitleSubtitle to reach the views.
 * Unlike the other ticket cells, it carries no spacing decoration.
 */
package tickets.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import app.dispatch.TypedHolder
import app.tickets5.Title
import app.ui.text.bindText
import com.galvimex.androlandgarros.R

internal data class TicketSessionTitleCell(val data: Title) : AdapterItem() {

    override fun getViewType(): Int = R.layout.ticket_list_session_title_item
    override fun getItemData(): Any = data
    /**
     * The label is the title's id.
     */
    override fun getLabel(): String = data.id

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        // The holder keeps the root first, then the subtitle (second) and the title (third).
        val titles = TypedHolder.bindTitleSubtitle((holder as BindingViewHolder).itemView)
        (titles.third as TextView).bindText(data.title)
        (titles.second as TextView).bindText(data.subTitle)
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        // The same helper used in bindViewHolder produces the ViewBinding here, so both paths
        // resolve the views the same way.
        return TypedHolder.bindTitleSubtitle(inflater.inflate(R.layout.ticket_list_session_title_item, parent, false))
    }
}
