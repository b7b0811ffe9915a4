/*
 * Describes one error row for a RecyclerView adapter. createViewHolder inflates common_error_cell,
 * whose root must be a TextView, and bindViewHolder writes data.text into that view through the
 * binding. The view type and the layout are the same resource, and getLabel exposes data.itemId.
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
import app.ui.binding.LabelPairBinding
import app.ui.text.ViewTextHelpers
import com.galvimex.androlandgarros.R
import androidx.viewbinding.ViewBinding

data class CommonErrorCell(
    val data: CommonErrorUI,
    private val decoration: CellDecoration? = null,
    private val onClickListener: ((String?) -> Unit)? = null
) : AdapterItem() {
    override fun getViewType() = R.layout.common_error_cell
    override fun getLabel() = data.itemId
    override fun getItemData() = data
    override fun getHeaderModel() = decoration
    override fun getSectionModel() = onClickListener
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.common_error_cell, parent, false)
            ?: throw NullPointerException("rootView")
        // The same TextView fills both slots of the binding, so secondaryLabelView is the root
        // itself; a root that is not a TextView fails at this cast.
        val itemView = view as TextView
        return LabelPairBinding(itemView, itemView)
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        val holder = viewHolder as BindingViewHolder
        ViewTextHelpers.bindText((holder.binding as LabelPairBinding).secondaryLabelView, data.text)
    }
}
