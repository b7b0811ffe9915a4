/*
 * Shows a doubles match as a recycler item. createViewHolder inflates match_double_cell and rounds
 * the two player flags of each team, and bindViewHolder passes the binding and match to
 * EventStore2.bindMatchItem. Unlike DaltaBex it carries no preferences, so equals and hashCode use
 * only the match, listener and decoration.
 */
package ui.cell

import analytics.clipToRoundedOutline
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import app.events.EventStore2
import app.schedule2.Match
import app.tickets2.EventAdapter
import app.ui.binding.MatchDoubleCellBinding
import com.bumptech.glide.UiHelpers
import com.galvimex.androlandgarros.R
import decoration.CellDecoration

class MatchDoubleCell(
    val data: Match,
    val onClickListener: EventAdapter,
    val decoration: CellDecoration?
) : AdapterItem() {

    override fun getHeaderModel(): CellDecoration? {
        return decoration
    }

    override fun getItemData(): Any = data

    override fun getViewType(): Int = R.layout.match_double_cell

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): androidx.viewbinding.ViewBinding {
        // Inflated without attaching to parent; run returns the binding once the flags are
        // clipped.
        return (androidx.databinding.DataBindingUtil.inflate<MatchDoubleCellBinding>(
            inflater,
            R.layout.match_double_cell,
            parent,
            false
        )).run {
            // The radius comes from UiHelpers.d with 2f and the root's context, and all four flags
            // share it.
            UiHelpers.d(root.context, 2f).let { radius ->
                clipToRoundedOutline(radius, teamA.player1Flag)
                // player2Flag is cast to ImageView, so a layout giving it another view type throws
                // ClassCastException here.
                clipToRoundedOutline(radius, teamA.player2Flag as ImageView)
                clipToRoundedOutline(radius, teamB.player1Flag)
                clipToRoundedOutline(radius, teamB.player2Flag as ImageView)
            }
            this
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        // Assumes the holder wraps the binding made by createViewHolder; another binding type
        // throws ClassCastException.
        val binding = (holder as BindingViewHolder).binding as MatchDoubleCellBinding
        // The same flag values as DaltaBex, passed positionally in the order bindMatchItem
        // expects.
        EventStore2.bindMatchItem(binding, data, false, true, false, true)
    }

    override fun getSectionModel(): (Any) -> Unit {
        return onClickListener
    }

    override fun getLabel(): String = key

    val key = data.matchId

    /**
     * Same 31-multiplier scheme as DaltaBex over three fields; a null decoration adds 0.
     */
    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + onClickListener.hashCode()
        result = 31 * result + (decoration?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MatchDoubleCell) return false
        if (data != other.data) return false
        if (onClickListener != other.onClickListener) return false
        if (decoration != other.decoration) return false
        return true
    }

    override fun toString(): String {
        return "MatchDoubleCell(data=$data, onClickListener=$onClickListener, decoration=$decoration)"
    }
}
