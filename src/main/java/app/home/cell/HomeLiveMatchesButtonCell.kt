/*
 * Supplies the home list item for the live matches button. createViewHolder inflates a layout
 * whose root is a TextView and wraps that view in a TextPairBinding2. bindViewHolder then writes
 * data.text into that view. getViewType returns the id of the same layout that createViewHolder
 * inflates.
 */
package app.home.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import app.core.ViewUtils
import app.ui.binding.TextPairBinding2
import app.ui.text.ViewTextHelpers
import com.galvimex.androlandgarros.R
import decoration.CellDecoration
import home.LiveMatchesButton
import androidx.viewbinding.ViewBinding

data class HomeLiveMatchesButtonCell(
    val data: LiveMatchesButton,
    val decoration: CellDecoration?
) : AdapterItem() {

    override fun getSectionModel(): Function1<*, *> = ViewUtils.defaults
    override fun getLabel(): String = "HomeLiveMatchesButtonCell"

    override fun getItemData(): Any = data
    override fun getHeaderModel(): CellDecoration? = decoration
    /**
     * The layout id is also the view type, so it must stay the same resource that createViewHolder
     * inflates.
     */
    override fun getViewType(): Int = R.layout.home_live_matches_button_cell

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        // attachToRoot is false, so the parent only supplies layout params and the caller attaches
        // the view. A null result throws NullPointerException with the message rootView.
        val view = inflater.inflate(R.layout.home_live_matches_button_cell, parent, false)
            ?: throw NullPointerException("rootView")
        // The layout root is the text view itself.
        val textView = view as TextView
        // Both slots hold the same TextView, so bindViewHolder writing to second updates the
        // layout root.
        return TextPairBinding2(textView, textView)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        // The holder must be a BindingViewHolder whose binding came from createViewHolder above.
        // Any other holder or binding type throws ClassCastException.
        ViewTextHelpers.bindText(((holder as BindingViewHolder).binding as TextPairBinding2).second, data.text)
    }
}
