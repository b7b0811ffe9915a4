/*
 * Shows a player's matches as a list of date headers and match rows, each row's look chosen by an
 * integer view type. getLayoutResId turns that type into a layout, and onBind then fills the
 * inflated layout. onBind hands each kind of row (single or double; result, live, upcoming,
 * interrupted, canceled) to a static helper of another match adapter. The two methods must agree,
 * because onBind casts the holder's bindings to the binding class of the layout chosen for the
 * same type.
 */
package com.galvimex.dradato.ui.main.playerdatails

import androidx.annotation.LayoutRes

import com.galvimex.dradato.R
import com.galvimex.dradato.databinding.ItemMatchDateBinding
import com.galvimex.dradato.databinding.ItemMatchInterruptedBinding
import com.galvimex.dradato.databinding.ItemMatchInterruptedDoubleBinding
import com.galvimex.dradato.databinding.ItemMatchLiveBinding
import com.galvimex.dradato.databinding.ItemMatchLiveDoubleBinding
import com.galvimex.dradato.databinding.ItemMatchResultBinding
import com.galvimex.dradato.databinding.ItemMatchResultDoubleBinding
import com.galvimex.dradato.databinding.ItemMatchUpcomingBinding
import com.galvimex.dradato.databinding.ItemMatchUpcomingDoubleBinding
import com.galvimex.dradato.models.matches.Match
import com.galvimex.dradato.ui.base.adapter.BindableViewHolder
import com.galvimex.dradato.ui.main.matches.adapter.BaseMatchesAdapter
import com.galvimex.dradato.ui.main.matches.adapter.MatchLiveAdapter
import com.galvimex.dradato.ui.main.matches.adapter.MatchResultAdapter
import com.galvimex.dradato.ui.main.matches.adapter.MatchScheduleAdapter
import com.galvimex.dradato.ui.main.matches.adapter.MatchUpcomingAdapter

class PlayerResultsAdapter() : BaseMatchesAdapter() {

    /**
     * Each branch casts both the item and the bindings, so an item whose class or layout does not
     * fit its view type fails with ClassCastException. Types with no branch here, such as 10, are
     * left exactly as inflated.
     */
    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        val context = holder.context
        when (holder.itemViewType) {
            // date header
            1 -> {
                // A date header item is a String and is put into the label unchanged.
                val date = getItem(position) as String
                (holder.bindings as ItemMatchDateBinding)
                        .label.text = date
            }
            // single upcoming
            4 -> {
                val match = getItem(position) as Match
                MatchUpcomingAdapter.bindSingleUpcomingMatch(holder.context, (holder.bindings as ItemMatchUpcomingBinding), match, true)
            }
            // single result
            2 -> {
                val match = getItem(position) as Match
                MatchResultAdapter.bindSingleMatch(match, holder.bindings as ItemMatchResultBinding, context)
            }
            // single live
            3 -> {
                val match = getItem(position) as Match
                MatchLiveAdapter.bindSingleMatch(match, holder.bindings as ItemMatchLiveBinding, holder.context)
            }
            // single interrupted
            5 -> {
                val match = getItem(position) as Match
                // Interrupted matches are bound by the schedule adapter's to-finish helper rather
                // than by a result or live helper.
                MatchScheduleAdapter.bindSingleToFinishMatch(holder.context, holder.bindings as ItemMatchInterruptedBinding, match, true)
            }
            // double result
            6 -> {
                val match = getItem(position) as Match
                MatchResultAdapter.bindDoubleMatch(match, holder.bindings as ItemMatchResultDoubleBinding, context)
            }
            // double live
            7 -> {
                val match = getItem(position) as Match
                MatchLiveAdapter.bindDoubleMatch(match, holder.bindings as ItemMatchLiveDoubleBinding, holder.context)
            }
            // double upcoming
            8 -> {
                val match = getItem(position) as Match
                MatchUpcomingAdapter.bindDoubleUpcomingMatch(holder.context, holder.bindings as ItemMatchUpcomingDoubleBinding, match, true)
            }
            // double interrupted
            9 -> {
                val match = getItem(position) as Match
                MatchScheduleAdapter.bindDoubleToFinishMatch(holder.context, (holder.bindings as ItemMatchInterruptedDoubleBinding), match, true)
            }
            // single canceled
            13 -> {
                val match = getItem(position) as Match
                // Canceled singles (type 13) are inflated from item_match_upcoming, so this cast
                // to ItemMatchUpcomingBinding holds only while getLayoutResId keeps 13 on that
                // layout.
                MatchUpcomingAdapter.bindSingleCanceledMatch(holder.context, (holder.bindings as ItemMatchUpcomingBinding), match, false)
            }

            // double canceled
            14 -> {
                val match = getItem(position) as Match
                // Canceled doubles (type 14) share item_match_upcoming_double with type 8, which
                // is why the cast matches the double upcoming branch.
                MatchUpcomingAdapter.bindDoubleCanceledMatch(holder.context, (holder.bindings as ItemMatchUpcomingDoubleBinding), match, true)
            }
        }
    }

    @LayoutRes
    override fun getLayoutResId(viewType: Int): Int {
        // Every type onBind handles must appear here with the layout whose binding class onBind
        // expects. Type 10 gives item_no_data, which onBind never fills. Any other value, for
        // example 11 or 12, throws IllegalArgumentException, so no other type can reach onBind.
        return when (viewType) {
            1 -> R.layout.item_match_date
            4, 13 -> R.layout.item_match_upcoming
            3 -> R.layout.item_match_live
            2 -> R.layout.item_match_result
            5 -> R.layout.item_match_interrupted
            8, 14 -> R.layout.item_match_upcoming_double
            7 -> R.layout.item_match_live_double
            6 -> R.layout.item_match_result_double
            9 -> R.layout.item_match_interrupted_double
            10 -> R.layout.item_no_data
            else -> throw IllegalArgumentException("Unknown type $viewType")
        }
    }

}
