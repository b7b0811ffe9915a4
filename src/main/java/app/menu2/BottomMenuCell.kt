/*
 * Adapter item for one bottom menu tab: createViewHolder inflates the layout and wraps its views
 * in a CourtHeaderContract, and bindViewHolder fills them from a BottomMenuUI. Taps arrive through
 * getSectionModel and reach the listener with the tab's item, and equals and hashCode cover both
 * the item and the listener.
 */
package app.menu2

import android.support.v4.media.session.BottomMenuIds
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import decoration.CellDecoration
import app.menu.state.BottomMenuUI
import click.ClickEvent
import app.ui.binding.CourtHeaderContract
import app.ui.color.ViewColorHelpers
import app.ui.text.bindText
import com.galvimex.androlandgarros.R

data class BottomMenuCell(
    private val data: BottomMenuUI,
    private val onClickListener: (BottomMenuUI) -> Unit,
) : AdapterItem() {

    override fun getViewType() = R.layout.bottom_menu_cell

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        // Works only with a holder whose binding came from createViewHolder; any other holder or
        // binding throws ClassCastException.
        val binding = (holder as BindingViewHolder).binding as CourtHeaderContract
        with(binding) {
            val root = binding.root
            bubble.isVisible = data.hasBubble
            BottomMenuIds.y(icon, data.icon)
            text.bindText(data.text)
            ViewColorHelpers.applyTextColor(text, data.textColor)
            // The selected tab is drawn in bold and the others in regular; the !! throws if a font
            // cannot be loaded.
            text.typeface = if (data.isSelected) {
                ResourcesCompat.getFont(text.context, R.font.rg_text_bold)!!
            } else {
                ResourcesCompat.getFont(text.context, R.font.rg_text_regular)!!
            }
            root.contentDescription = root.context.getString(data.contentDescription)
        }
    }

    /**
     * Lambdas compare by identity here, so two cells are equal only when their data match and they
     * share one listener instance, as the cells from MenuViewModel.mapCells do.
     */
    override fun equals(other: Any?): Boolean = other === this || other is BottomMenuCell && data == other.data && onClickListener == other.onClickListener

    override fun hashCode(): Int {
        var result = data.hashCode()
        // the decoration is always null and adds nothing
        result = 31 * result
        result = 31 * result + onClickListener.hashCode()
        return result
    }

    override fun toString(): String = "BottomMenuCell(data=$data, decoration=null, onClickListener=$onClickListener)"

    override fun getHeaderModel(): CellDecoration? = null

    /** The adapter hands a tap over as a ClickEvent (the holder and this cell's item): the listener gets the item. */
    override fun getSectionModel(): (ClickEvent) -> Unit = { onClickListener(it.value as BottomMenuUI) }

    override fun getItemData(): Any = data

    /**
     * Labels the cell by the name of its tab's type.
     */
    override fun getLabel(): String = data.type.name

    /**
     * Returns the same payload whatever the other item is.
     */
    override fun getChangePayload(other: AdapterItem): Any = "IS_SELECTED"

    /**
     * Inflates without attaching to the parent; if any of the three views is missing it throws,
     * naming the first absent ID in the order bubble, icon, text.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.bottom_menu_cell, parent, false)
        val bubble = ViewBindings.findChildViewById<ImageView>(view, R.id.bubble)
        val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.icon)
        val text = ViewBindings.findChildViewById<TextView>(view, R.id.text)
        return if (bubble != null && icon != null && text != null) {
            CourtHeaderContract(view as ConstraintLayout, bubble, icon, text)
        } else {
            val missingId = if (bubble == null) R.id.bubble else if (icon == null) R.id.icon else R.id.text
            val missingView = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingView")
        }
    }
}
