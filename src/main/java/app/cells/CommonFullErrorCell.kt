/*
 * Describes a full-size error row with a required click listener. The root TextView of
 * common_full_error_cell goes into a HeaderPairBinding and shows data.text, while getSectionModel
 * hands the listener out. Equality, as a data class, covers both data and the listener.
 */
package app.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import decoration.CellDecoration
import app.model6.CommonErrorUi
import app.ui.binding.HeaderPairBinding
import app.ui.text.ViewTextHelpers
import com.galvimex.androlandgarros.R
import androidx.viewbinding.ViewBinding

data class CommonFullErrorCell(
    private val data: CommonErrorUi,
    private val onClickListener: (String?) -> Unit
) : AdapterItem() {
    override fun getViewType() = R.layout.common_full_error_cell
    override fun getLabel() = data.itemId
    override fun getItemData() = data
    override fun getHeaderModel(): CellDecoration? = null
    override fun getSectionModel() = onClickListener
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.common_full_error_cell, parent, false)
            ?: throw NullPointerException("rootView")
        // The root must be a TextView; it fills both slots of the binding.
        val itemView = view as TextView
        return HeaderPairBinding(itemView, itemView)
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        val holder = viewHolder as BindingViewHolder
        ViewTextHelpers.bindText((holder.binding as HeaderPairBinding).secondaryHeaderView, data.text)
    }

    /**
     * Follows a three-field data class layout with a null decoration in the middle: (h*31+0)*31+l,
     * so a data hash of 2 and a listener hash of 5 give 1927.
     */
    override fun hashCode() = data.hashCode() * 961 + onClickListener.hashCode()

    override fun toString() = "CommonFullErrorCell(data=$data, decoration=null, onClickListener=$onClickListener)"
}
