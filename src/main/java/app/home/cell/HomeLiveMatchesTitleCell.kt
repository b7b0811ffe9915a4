/*
 * Supplies the home list item for the live matches title. It inflates a layout whose root is a
 * TextView and wraps it in a TextPairBinding3. On bind, data.title is written into that view.
 */
package app.home.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import app.ui.binding.TextPairBinding3
import app.ui.text.ViewTextHelpers
import com.galvimex.androlandgarros.R
import decoration.CellDecoration
import home.LiveMatchesTitle
import androidx.viewbinding.ViewBinding

data class HomeLiveMatchesTitleCell(
    val data: LiveMatchesTitle,
    val decoration: CellDecoration?
) : AdapterItem() {

    override fun getLabel(): String = "HomeLiveMatchesTitleCell"

    override fun getItemData(): Any = data
    override fun getHeaderModel(): CellDecoration? = decoration
    /**
     * The view type and the inflated layout share one resource id and must change together.
     */
    override fun getViewType(): Int = R.layout.home_live_matches_title_cell

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        // The view is not attached to parent here. A null inflate result throws
        // NullPointerException with the message rootView.
        val view = inflater.inflate(R.layout.home_live_matches_title_cell, parent, false)
            ?: throw NullPointerException("rootView")
        // The layout root is the text view itself.
        val textView = view as TextView
        // Both slots hold the one TextView, so secondaryView in bindViewHolder is the layout root.
        return TextPairBinding3(textView, textView)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        // This cast only succeeds for holders built by this cell's createViewHolder. Any other
        // holder or binding throws ClassCastException.
        ViewTextHelpers.bindText(((holder as BindingViewHolder).binding as TextPairBinding3).secondaryView, data.title)
    }
}
