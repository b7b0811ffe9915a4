/*
 * Describes a full-size empty-state row: the root TextView of common_full_empty_cell is wrapped in
 * a CaptionPairBinding and shows data.text. The cell carries no decoration or listener, so its
 * equality rests on data alone.
 */
package app.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import decoration.CellDecoration
import app.model6.CommonErrorUI
import app.ui.binding.CaptionPairBinding
import app.ui.text.ViewTextHelpers
import com.galvimex.androlandgarros.R
import androidx.viewbinding.ViewBinding

data class CommonFullEmptyCell(private val data: CommonErrorUI) : AdapterItem() {
    override fun getViewType() = R.layout.common_full_empty_cell
    override fun getLabel() = data.itemId
    override fun getItemData() = data
    override fun getHeaderModel(): CellDecoration? = null
    override fun getSectionModel(): ((String?) -> Unit)? = null
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.common_full_empty_cell, parent, false)
            ?: throw NullPointerException("rootView")
        val itemView = view as TextView
        return CaptionPairBinding(itemView, itemView)
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // Only holders built from this cell's createViewHolder fit here; any other binding fails
        // the cast.
        val holder = viewHolder as BindingViewHolder
        ViewTextHelpers.bindText((holder.binding as CaptionPairBinding).secondaryCaptionView, data.text)
    }

    /**
     * Matches the hash of a three-field data class whose last two fields are null: (h*31+0)*31+0 =
     * h*961, so a data hash of 2 gives 1922.
     */
    override fun hashCode() = data.hashCode() * 961

    override fun toString() = "CommonFullEmptyCell(data=$data, decoration=null, onClickListener=null)"
}
