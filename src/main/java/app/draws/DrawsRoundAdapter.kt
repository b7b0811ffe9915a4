/*
 * Binds the matches of one round into draws match rows. Each row receives its round index, its
 * position in the list, whether the round is the last one, and the current page margin.
 */
package app.draws

import app.schedule2.Match
import app.ui.list.ListItemViewHolder
import app.ui.list.ListRecyclerAdapter
import com.galvimex.androlandgarros.R
import app.ui.binding.DrawsMatchBinding

class DrawsRoundAdapter(
        val roundIndex: Int,
        var isCurrentRound: Boolean,
        var pageMargin: Int
) : ListRecyclerAdapter<Match>() {

    /**
     * Every row shares the draws match layout as its view type, while getLayoutId returns the
     * position itself.
     */
    override fun getItemViewType(position: Int): Int = R.layout.item_match_draws

    override fun getLayoutId(position: Int): Int {
        return position
    }

    /**
     * holder.params must be a DrawsMatchBinding, or this cast throws.
     */
    override fun bindItemData(holder: ListItemViewHolder, position: Int) {
        (holder.params as DrawsMatchBinding).drawsMatch
                .bindMatch(items[position] as Match, roundIndex, position, isCurrentRound, pageMargin)
    }

}
