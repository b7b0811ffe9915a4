/*
 * Builds and fills a heading row: createViewHolder inflates a layout whose root is itself the
 * TextView and wraps it in SingleTextBinding. bindViewHolder writes the Title text into that root.
 */
package app.stadia.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import decoration.CellDecoration
import app.home2.Title
import app.ui.binding.SingleTextBinding
import app.ui.text.bindText
import com.galvimex.androlandgarros.R

data class TitleCellItem(
    val data: Title,
    val decoration: CellDecoration?,
) : AdapterItem() {

    override fun getItemData(): Any = data
    override fun getHeaderModel(): CellDecoration? = decoration

    /**
     * The label is the string form of the title text's value.
     */
    override fun getLabel(): String = data.text.value.toString()
    override fun getViewType(): Int = R.layout.in_stadia_home_title_cell

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        // The elvis throw guards against a null from inflate; a root that is not a TextView fails
        // the cast instead.
        val view = inflater.inflate(R.layout.in_stadia_home_title_cell, parent, false)
            ?: throw NullPointerException("rootView")
        return SingleTextBinding(view as TextView)
    }

    /**
     * The holder must come from this item's createViewHolder, or the casts throw.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        holder as BindingViewHolder
        (holder.binding as SingleTextBinding).rootView.bindText(data.text)
    }

    override fun toString(): String =
        "InStadiaHomeTitleCell(data=$data, decoration=$decoration)"
}
