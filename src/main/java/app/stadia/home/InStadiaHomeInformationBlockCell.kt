/*
 * Renders an information block as a single TextView cell with an icon at the start edge and the
 * block's text. createViewHolder wraps the inflated root in a TextBinding, and bindViewHolder
 * fills it in.
 */
package app.stadia.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import app.core.ViewUtils
import app.home2.InformationBlock
import app.ui.binding.TextBinding
import app.ui.text.ViewTextHelpers
import com.galvimex.androlandgarros.R
import yl.CellDecoration
import androidx.viewbinding.ViewBinding

data class InStadiaHomeInformationBlockCell(
    val data: InformationBlock,
    val decoration: CellDecoration?,
) : AdapterItem() {

    override fun getItemData(): Any = data
    override fun getHeaderModel(): CellDecoration? = decoration

    override fun getLabel() = "InStadiaHomeInformationBlockCell"

    override fun getViewType() = R.layout.in_stadia_home_information_block_cell

    /**
     * This cell reports ViewUtils.defaults as its section model, which the features cell does not.
     */
    override fun getSectionModel() = ViewUtils.defaults

    override fun createViewHolder(

        inflater: LayoutInflater,
        group: ViewGroup?,
    ): ViewBinding {
        val view = inflater.inflate(R.layout.in_stadia_home_information_block_cell, group, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The layout root itself must be a TextView; there are no child lookups, so another root
        // type fails this cast.
        return TextBinding(view as TextView)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        val binding = (holder as BindingViewHolder).binding as TextBinding
        with(binding.textView) {
            // Only the start drawable is set; passing 0 for the others clears any top, end or
            // bottom drawable left on a recycled view.
            setCompoundDrawablesRelativeWithIntrinsicBounds(data.icon.resId, 0, 0, 0)
            ViewTextHelpers.bindText(this, data.text)
        }
    }
}
