/*
 * Adapts one HeaderUiModel to a list row: the row's view is built in code, bound to the model on
 * each bind, and the cell counts as equal to any other cell that holds an equal header.
 */
package header

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import app.news2.HeaderUiModel
import app.ui.binding.MediaListHeaderBinding
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.main.media.list.ui.MediaListHeaderView

/**
 * The first item of a news list, shown large by a [MediaListHeaderView]: a tap opens the item, the
 * arrow does what the header model says.
 */
class HeaderCell(val header: HeaderUiModel) : AdapterItem() {

    override fun getItemData(): Any = header

    override fun getLabel(): String = header.media.uid

    /**
     * The layout id serves only as the row's view type, because createViewHolder builds the view
     * in code and never inflates this layout.
     */
    override fun getViewType(): Int = R.layout.media_list_header_view

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): MediaListHeaderBinding {
        val view = MediaListHeaderView(inflater.context, null)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return MediaListHeaderBinding(view, view)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        val view = ((holder as BindingViewHolder).binding as MediaListHeaderBinding).primaryView
        view.setHeader(header)
        // Replaces any listener left by an earlier bind of the recycled view, so a tap reaches
        // this cell's header.
        view.setOnClickListener { header.onClick() }
    }

    override fun equals(other: Any?): Boolean = other is HeaderCell && other.header == header

    override fun hashCode(): Int = header.hashCode()
}
