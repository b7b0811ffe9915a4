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

/**
 * Session header row; it defines no decoration or header model.
 */
internal data class TicketSessionTitleCell(val data: Title) : AdapterItem() {

    override val viewType: Int get() = R.layout.ticket_list_session_title_item
    override val item: Any get() = data
    override val label: String = data.id

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        // Assumes the pair's first and second views are TextViews: first takes the title, second
        // the subtitle.
        val titles = TypedHolder.bind((holder as BindingViewHolder).itemView)
        (titles.first as TextView).bindText(data.title)
        (titles.second as TextView).bindText(data.subTitle)
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return TypedHolder.bind(inflater.inflate(R.layout.ticket_list_session_title_item, parent, false))
    }
}
