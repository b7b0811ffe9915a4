/*
 * Represents one match as a recycler item. createViewHolder inflates match_cell with data binding
 * and rounds the end view of each team card, and bindViewHolder hands the binding, the match and
 * preferenceUtils to DaltaBexHelper. equals and hashCode cover all four constructor values, and
 * matchId serves as the label.
 */
package ui.cell

import analytics.PreferencesManager
import analytics.UiUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import app.daltabex.DaltaBexHelper
import app.schedule2.Match
import app.tickets2.EventAdapter
import app.ui.binding.DaltaBexBinding
import com.bumptech.glide.UiHelpers
import com.galvimex.androlandgarros.R
import decoration.CellDecoration

/** Recycler view item showing a single match. */
class DaltaBex(
    val data: Match,
    val onClickListener: EventAdapter,
    val decoration: CellDecoration?,
    val preferenceUtils: PreferencesManager
) : AdapterItem() {

    override fun getHeaderModel(): CellDecoration? {
        return decoration
    }

    override fun getItemData(): Any = data

    /**
     * The layout resource id doubles as the view type, so it must stay the same layout that
     * createViewHolder inflates.
     */
    override fun getViewType(): Int = R.layout.match_cell

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): androidx.viewbinding.ViewBinding {
        // attachToParent is false, so the inflated root is not yet added to parent.
        val binding =
            androidx.databinding.DataBindingUtil.inflate<DaltaBexBinding>(inflater, R.layout.match_cell, parent, false)
        val firstCard = binding.teamA
        val secondCard = binding.teamB
        // One radius from UiHelpers.d with 2f and the root view's context rounds the end view of both
        // cards.
        UiHelpers.d(binding.root.context, 2f).let { radius ->
            UiUtils.clipToRoundedOutline(radius, firstCard.endBy)
            UiUtils.clipToRoundedOutline(radius, secondCard.endBy)
        }
        return binding
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as BindingViewHolder).run {
            // The four flags are positional, so their order must match bindDaltaBex's parameters.
            DaltaBexHelper.bindDaltaBex(
                this.binding as DaltaBexBinding,
                data,
                preferenceUtils,
                false,
                true,
                false,
                true
            )
        }
    }

    override fun getSectionModel(): (Any) -> Unit {
        return onClickListener
    }

    override fun getLabel(): String = key

    /**
     * Read from data when the item is constructed; getLabel returns it.
     */
    val key = data.matchId

    /**
     * Combines fields in the order equals compares them, multiplying by 31 at each step, and a
     * null decoration contributes 0, so items equal under equals hash alike.
     */
    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + onClickListener.hashCode()
        result = 31 * result + (decoration?.hashCode() ?: 0)
        result = 31 * result + preferenceUtils.hashCode()
        return result
    }

    /**
     * Compares the four constructor values with ==; key is not compared, as it comes from data.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DaltaBex) return false
        if (data != other.data) return false
        if (onClickListener != other.onClickListener) return false
        if (decoration != other.decoration) return false
        if (preferenceUtils != other.preferenceUtils) return false
        return true
    }

    override fun toString(): String {
        return "DaltaBex(data=$data, onClickListener=$onClickListener, decoration=$decoration, preferenceUtils=$preferenceUtils)"
    }
}
