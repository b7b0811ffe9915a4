/*
 * Binds a match schedule list made of court-name header rows and match rows, choosing a layout and
 * a binder from the integer view type of each position. getLayoutResId inflates a layout for a
 * type, and onBind casts the item and the holder's bindings to the classes that type implies. The
 * binders live in sibling adapters or in this companion object. The sticky-header methods walk
 * back from any position to the nearest type 1 row and copy its court name into one shared header
 * layout. The inherited getItemViewType must produce types that agree with the item classes,
 * because every case casts without checking.
 */
package com.galvimex.dradato.ui.main.matches.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galvimex.dradato.R
import com.galvimex.dradato.databinding.ItemMatchInterruptedBinding
import com.galvimex.dradato.databinding.ItemMatchInterruptedDoubleBinding
import com.galvimex.dradato.databinding.ItemMatchLiveBinding
import com.galvimex.dradato.databinding.ItemMatchLiveDoubleBinding
import com.galvimex.dradato.databinding.ItemMatchResultBinding
import com.galvimex.dradato.databinding.ItemMatchResultDoubleBinding
import com.galvimex.dradato.databinding.ItemMatchScheduleCourtBinding
import com.galvimex.dradato.databinding.ItemMatchTbdBinding
import com.galvimex.dradato.databinding.ItemMatchUpcomingBinding
import com.galvimex.dradato.databinding.ItemMatchUpcomingDoubleBinding
import com.galvimex.dradato.models.matches.Match
import com.galvimex.dradato.ui.base.adapter.BindableViewHolder
import com.galvimex.dradato.ui.main.matches.enums.MatchStatusEnum
import com.galvimex.dradato.ui.main.schedule.StickyHeaderDecorator
import com.galvimex.dradato.utils.AppUtils
import com.galvimex.dradato.utils.CountryUtils
import com.galvimex.dradato.utils.DateUtils
import com.galvimex.dradato.utils.ImageUtils

/**
 * Extends the shared matches adapter and adds sticky court headers, so court rows double as list
 * items and as the pinned header.
 */
class MatchScheduleAdapter : BaseMatchesAdapter(), StickyHeaderDecorator.IStickyHeader {

    /**
     * These two classes have no members, so an instance carries nothing beyond its class.
     */
    class MatchesByCourtSeparator
    class NoTomorrowMatches

    /**
     * Each case casts getItem and holder.bindings to the classes its type implies, so a type that
     * disagrees with its item throws ClassCastException. Types 10, 11 and 12 have layouts but no
     * case here, so their rows show their layouts as inflated. The match cases pass false where
     * the binder exposes a court-name option, since the court already appears in the header above.
     */
    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        val context = holder.context
        when (holder.itemViewType) {
            1 -> {
                // A type 1 item must be the court name itself as a String, the same value
                // bindHeaderData later reads.
                val courtName = getItem(position) as String
                val bindings = holder.bindings as ItemMatchScheduleCourtBinding
                bindings.courtName.text = courtName
            }
            2 -> {
                val match = getItem(position) as Match
                val bindings = holder.bindings as ItemMatchResultBinding
                // Both flags are false here. The live, result and interrupted binders receive
                // isShowCourtName false as well.
                MatchResultAdapter.bindSingleMatch(match, bindings, context, false, false)
            }
            3 -> {
                val match = getItem(position) as Match
                val bindings = holder.bindings as ItemMatchLiveBinding
                MatchLiveAdapter.bindSingleMatch(match, bindings, context, isShowCourtName = false)
            }
            4 -> {
                val match = getItem(position) as Match
                val bindings = holder.bindings as ItemMatchUpcomingBinding
                MatchUpcomingAdapter.bindSingleUpcomingMatch(holder.context, bindings, match, false)
            }
            5 -> {
                val match = getItem(position) as Match
                val bindings = holder.bindings as ItemMatchInterruptedBinding
                // Interrupted singles rows use the companion binder below rather than a sibling
                // adapter.
                bindSingleToFinishMatch(holder.context, bindings, match, false)
            }
            6 -> {
                val match = getItem(position) as Match
                val bindings = holder.bindings as ItemMatchResultDoubleBinding
                MatchResultAdapter.bindDoubleMatch(match, bindings, context, isShowCourtName = false)
            }
            7 -> {
                val match = getItem(position) as Match
                val bindings = holder.bindings as ItemMatchLiveDoubleBinding
                MatchLiveAdapter.bindDoubleMatch(match, bindings, context, isShowCourtName = false)
            }
            8 -> {
                val match = getItem(position) as Match
                val bindings = holder.bindings as ItemMatchUpcomingDoubleBinding
                MatchUpcomingAdapter.bindDoubleUpcomingMatch(holder.context, bindings, match, false)
            }
            9 -> {
                val match = getItem(position) as Match
                val bindings = holder.bindings as ItemMatchInterruptedDoubleBinding
                bindDoubleToFinishMatch(holder.context, bindings, match, false)
            }
            // Types 13 and 14 reuse the layouts of types 4 and 8 (see getLayoutResId), so they
            // cast to the same binding classes but fill them through the canceled binders.
            13 -> {
                val match = getItem(position) as Match
                val bindings = holder.bindings as ItemMatchUpcomingBinding
                MatchUpcomingAdapter.bindSingleCanceledMatch(holder.context, bindings, match, false)
            }
            14 -> {
                val match = getItem(position) as Match
                val bindings = holder.bindings as ItemMatchUpcomingDoubleBinding
                MatchUpcomingAdapter.bindDoubleCanceledMatch(holder.context, bindings, match, false)
            }
            15 -> {
                val match = getItem(position) as Match
                val bindings = holder.bindings as ItemMatchTbdBinding
                // This call passes true where the other cases pass false.
                MatchUpcomingAdapter.bindTbdMatch(context,
                                                  bindings,
                                                  match, true)
            }
        }

    }

    /**
     * This mapping must match the casts in onBind. For example, type 13 inflates
     * item_match_upcoming, so the cast to ItemMatchUpcomingBinding succeeds. Any type not listed
     * throws IllegalArgumentException, so a new view type needs an entry here and a case in
     * onBind.
     */
    override fun getLayoutResId(viewType: Int): Int {
        return when (viewType) {
            1 -> R.layout.item_match_schedule_court
            2 -> R.layout.item_match_result
            3 -> R.layout.item_match_live
            4, 13 -> R.layout.item_match_upcoming
            5 -> R.layout.item_match_interrupted
            6 -> R.layout.item_match_result_double
            7 -> R.layout.item_match_live_double
            8, 14 -> R.layout.item_match_upcoming_double
            9 -> R.layout.item_match_interrupted_double
            10 -> R.layout.item_no_data
            11 -> R.layout.item_no_data_tomorrow
            12 -> R.layout.item_match_schedule_separator
            15 -> R.layout.item_match_tbd
            else -> throw IllegalArgumentException("Unknown type $viewType")
        }
    }

    // Nearest court header at or above the item, or 0 if there is none
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        // The range includes itemPosition itself, so a header row returns its own position. The
        // cost grows with the distance back to the previous header.
        for (i in itemPosition downTo 0) {
            if (isHeader(i)) {
                return i
            }
        }
        return 0
    }

    override fun bindHeaderData(header: View, headerPosition: Int) {
        // The court name is written only when the data holds more than one entry. Otherwise the
        // header view keeps whatever text it had.
        if (data.size > 1) {
            val textView: TextView = header.findViewById(R.id.court_name)
            // The item at headerPosition is cast to String, so that position must hold a court
            // row.
            textView.text = data[headerPosition] as String
        }
    }

    override fun isHeader(itemPosition: Int): Boolean {
        // -1 is RecyclerView.NO_POSITION, and checking it first returns false before
        // getItemViewType is asked about an invalid position.
        return itemPosition != -1 && getItemViewType(itemPosition) == 1
    }

    override fun getHeaderLayout(headerPosition: Int): Int {
        // Every header uses one layout whatever its position. That layout must contain a view with
        // id court_name for bindHeaderData.
        return R.layout.item_match_schedule_sticky_header
    }

    companion object {

        /**
         * Fills an interrupted singles row. Only player1 of each team is shown. typeLabel must be
         * non-null, because the !! throws NullPointerException otherwise.
         */
        fun bindSingleToFinishMatch(context: Context,
                                    bindings: ItemMatchInterruptedBinding,
                                    match: Match,
                                    isShowCourtName: Boolean = true) {
            bindings.matchType.text = match.typeLabel!!.trim()
            bindings.round.text = AppUtils.capitalize(match.roundLabel)
            // startingAtTimestamp wins over notBeforeTimestamp. For a start at 14:05 the pattern
            // HH'h'mm gives 14h05, shown after the match_start_at text. With neither timestamp the
            // result is empty.
            val startTime = when {
                match.date?.startingAtTimestamp != null -> {
                    val time = match.date.startingAtTimestamp
                    context.getString(R.string.match_start_at) + " " + DateUtils.formatTime(time, "HH'h'mm")
                }
                match.date?.notBeforeTimestamp != null -> {
                    context.getString(R.string.match_start_not_before) + " " +
                    DateUtils.formatTime(match.date.notBeforeTimestamp, "HH'h'mm")
                }
                else -> {
                    ""
                }
            }

            // An empty start time hides the view with GONE, so the row collapses instead of
            // leaving a blank line.
            if (startTime.isEmpty()) {
                bindings.startTime.visibility = View.GONE
            } else {
                bindings.startTime.visibility = View.VISIBLE
                bindings.startTime.text = startTime
            }

            // A non-empty getMatchTime result T becomes "- T", and an empty one stays empty. In
            // that case the info text ends in a single trailing space.
            val textWithoutCommaAndWinner = getMatchTime(match.date?.time).run {
                if (isEmpty()) "" else "- $this"
            }

            // With the court shown, the text reads court, a dash, the status label, then the time
            // part. Without it, only the status label and the time part appear. The status label
            // comes from MatchStatusEnum.getStatus through a string resource.
            bindings.info.text = if (isShowCourtName) {
                "${AppUtils.capitalize(match.courtName)} ${"-"} ${MatchStatusEnum.getStatus(match.status)?.let {
                    context.resources.getString(
                            it.label)
                }} $textWithoutCommaAndWinner"
            } else {
                "${MatchStatusEnum.getStatus(match.status)?.let { context.resources.getString(it.label) }} $textWithoutCommaAndWinner"
            }

            // The details color is set to app_black on every bind, whatever the match status.
            bindings.details.color = ContextCompat.getColor(context, R.color.app_black)

            // The ball drawable sits at the end of the name only while service is true. The else
            // branch clears it because rows are recycled, so a reused view would otherwise keep a
            // previous match's ball.
            if (match.teamA?.player1?.service == true) {
                bindings.namePlayerA.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_ball, 0)
            } else {
                bindings.namePlayerA.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
            if (match.teamB?.player1?.service == true) {
                bindings.namePlayerB.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_ball, 0)
            } else {
                bindings.namePlayerB.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }

            // Flags come from each team's player1 country, so a missing team or player passes null
            // to getCountryFlag.
            val flagIdA = CountryUtils.getCountryFlag(match.teamA?.player1?.country)
            val flagIdB = CountryUtils.getCountryFlag(match.teamB?.player1?.country)

            ImageUtils.loadFitCenter(bindings.flagPlayerA, flagIdA)
            ImageUtils.loadFitCenter(bindings.flagPlayerB, flagIdB)

            ImageUtils.loadPlayerIcon(bindings.imagePlayerA, match.teamA?.player1?.thumb, match.teamA?.player1?.sex)
            ImageUtils.loadPlayerIcon(bindings.imagePlayerB, match.teamB?.player1?.thumb, match.teamB?.player1?.sex)

            // A seed of 3 becomes " [3]" after the name. A seed of 0 or a missing team adds
            // nothing.
            val seedA = match.teamA?.run { if (seed != 0) String.format(" [%d]", seed) else "" } ?: ""
            val seedB = match.teamB?.run { if (seed != 0) String.format(" [%d]", seed) else "" } ?: ""

            bindings.namePlayerA.text = ("${AppUtils.capitalizeShortName(
                    match.teamA?.player1?.shortName)}$seedA")
            bindings.namePlayerB.text = ("${AppUtils.capitalizeShortName(
                    match.teamB?.player1?.shortName)}$seedB")

            // The point texts are set straight from the score, and they are null when the score or
            // point is missing.
            bindings.pointA.text = match.score?.point?.pointA
            bindings.pointB.text = match.score?.point?.pointB

            // Sets 1 to 5 are filled for both teams on every bind, so each of the ten set views is
            // written even when fewer sets were played.
            MatchUpcomingAdapter.handleSetScore(bindings.teamASet1, match, 1, TEAM_A)
            MatchUpcomingAdapter.handleSetScore(bindings.teamBSet1, match, 1, TEAM_B)
            MatchUpcomingAdapter.handleSetScore(bindings.teamASet2, match, 2, TEAM_A)
            MatchUpcomingAdapter.handleSetScore(bindings.teamBSet2, match, 2, TEAM_B)
            MatchUpcomingAdapter.handleSetScore(bindings.teamASet3, match, 3, TEAM_A)
            MatchUpcomingAdapter.handleSetScore(bindings.teamBSet3, match, 3, TEAM_B)
            MatchUpcomingAdapter.handleSetScore(bindings.teamASet4, match, 4, TEAM_A)
            MatchUpcomingAdapter.handleSetScore(bindings.teamBSet4, match, 4, TEAM_B)
            MatchUpcomingAdapter.handleSetScore(bindings.teamASet5, match, 5, TEAM_A)
            MatchUpcomingAdapter.handleSetScore(bindings.teamBSet5, match, 5, TEAM_B)
        }

        /**
         * Fills an interrupted doubles row. Serve is shown with separate ball views rather than
         * drawables, there are four names and flags, and the winning team is marked selected.
         * typeLabel must be non-null, as in the singles binder.
         */
        fun bindDoubleToFinishMatch(context: Context,
                                    bindings: ItemMatchInterruptedDoubleBinding,
                                    match: Match,
                                    isShowCourtName: Boolean = true) {
            bindings.matchType.text = match.typeLabel!!.trim()
            bindings.round.text = AppUtils.capitalize(match.roundLabel)
            // Same start-time rule as the singles binder: an exact start beats a not-before time,
            // and each is formatted as HH'h'mm.
            val startTime = when {
                match.date?.startingAtTimestamp != null -> {
                    val time = match.date.startingAtTimestamp
                    context.getString(R.string.match_start_at) + " " + DateUtils.formatTime(time, "HH'h'mm")
                }
                match.date?.notBeforeTimestamp != null -> {
                    context.getString(R.string.match_start_not_before) + " " +
                    DateUtils.formatTime(match.date.notBeforeTimestamp, "HH'h'mm")
                }
                else -> {
                    ""
                }
            }

            if (startTime.isEmpty()) {
                bindings.startTime.visibility = View.GONE
            } else {
                bindings.startTime.visibility = View.VISIBLE
                bindings.startTime.text = startTime
            }


            // A non-empty match time gets a "- " prefix and an empty one stays empty, as in the
            // singles binder.
            val textWithoutCommaAndWinner = getMatchTime(match.date?.time).run {
                if (isEmpty()) "" else "- $this"
            }

            // The info text is built the same way as in the singles binder, with the court name
            // only when isShowCourtName is true.
            bindings.info.text = if (isShowCourtName) {
                "${AppUtils.capitalize(match.courtName)} ${"-"} ${MatchStatusEnum.getStatus(
                        match.status)?.let {
                    context.resources.getString(it.label)
                }} $textWithoutCommaAndWinner"
            } else {
                "${MatchStatusEnum.getStatus(match.status)?.let {
                    context.resources.getString(it.label)
                }} $textWithoutCommaAndWinner"
            }

            bindings.details.color = ContextCompat.getColor(context, R.color.app_black)

            // A team's ball shows only if both its players exist and at least one of them is
            // serving. INVISIBLE keeps the ball's space, so the names stay aligned whether or not
            // it shows.
            bindings.ballA.visibility =
                    if (match.teamA?.player1 != null && match.teamA.player2 != null && (match.teamA.player1.service == true || match.teamA.player2.service == true)) View.VISIBLE else View.INVISIBLE
            bindings.ballB.visibility =
                    if (match.teamB?.player1 != null && match.teamB.player2 != null && (match.teamB.player1.service == true || match.teamB.player2.service == true)) View.VISIBLE else View.INVISIBLE

            bindings.pointA.text = match.score?.point?.pointA
            bindings.pointB.text = match.score?.point?.pointB

            // Each of the four flags comes from that player's own country.
            val flagA1 = CountryUtils.getCountryFlag(match.teamA?.player1?.country)
            val flagA2 = CountryUtils.getCountryFlag(match.teamA?.player2?.country)
            val flagB1 = CountryUtils.getCountryFlag(match.teamB?.player1?.country)
            val flagB2 = CountryUtils.getCountryFlag(match.teamB?.player2?.country)

            ImageUtils.loadFitCenter(bindings.flagA1, flagA1)
            ImageUtils.loadFitCenter(bindings.flagA2, flagA2)
            ImageUtils.loadFitCenter(bindings.flagB1, flagB1)
            ImageUtils.loadFitCenter(bindings.flagB2, flagB2)

            // All four seed strings come from the team seed, so both partners of a seeded team
            // show the same bracket, for example " [2]" on each line.
            val seedA1 = match.teamA?.run { if (seed != 0) String.format(" [%d]", seed) else "" } ?: ""
            val seedA2 = match.teamA?.run { if (seed != 0) String.format(" [%d]", seed) else "" } ?: ""

            val seedB1 = match.teamB?.run { if (seed != 0) String.format(" [%d]", seed) else "" } ?: ""
            val seedB2 = match.teamB?.run { if (seed != 0) String.format(" [%d]", seed) else "" } ?: ""

            // Each name line pairs one player's short name with the team seed suffix from above.
            bindings.nameA1.text =
                    ("${AppUtils.capitalizeShortName(match.teamA?.player1?.shortName)}$seedA1")
            bindings.nameA2.text =
                    ("${AppUtils.capitalizeShortName(match.teamA?.player2?.shortName)}$seedA2")

            bindings.nameB1.text =
                    ("${AppUtils.capitalizeShortName(match.teamB?.player1?.shortName)}$seedB1")
            bindings.nameB2.text =
                    ("${AppUtils.capitalizeShortName(match.teamB?.player2?.shortName)}$seedB2")

            // A missing team or a null winner counts as not selected. This also clears the
            // selection left on a recycled row.
            bindings.teamA.isSelected = match.teamA?.winner ?: false
            bindings.teamB.isSelected = match.teamB?.winner ?: false

            bindings.pointA.text = match.score?.point?.pointA
            bindings.pointB.text = match.score?.point?.pointB

            // As in the singles binder, all five sets for both teams are written on every bind.
            MatchUpcomingAdapter.handleSetScore(bindings.teamASet1, match, 1, TEAM_A)
            MatchUpcomingAdapter.handleSetScore(bindings.teamBSet1, match, 1, TEAM_B)
            MatchUpcomingAdapter.handleSetScore(bindings.teamASet2, match, 2, TEAM_A)
            MatchUpcomingAdapter.handleSetScore(bindings.teamBSet2, match, 2, TEAM_B)
            MatchUpcomingAdapter.handleSetScore(bindings.teamASet3, match, 3, TEAM_A)
            MatchUpcomingAdapter.handleSetScore(bindings.teamBSet3, match, 3, TEAM_B)
            MatchUpcomingAdapter.handleSetScore(bindings.teamASet4, match, 4, TEAM_A)
            MatchUpcomingAdapter.handleSetScore(bindings.teamBSet4, match, 4, TEAM_B)
            MatchUpcomingAdapter.handleSetScore(bindings.teamASet5, match, 5, TEAM_A)
            MatchUpcomingAdapter.handleSetScore(bindings.teamBSet5, match, 5, TEAM_B)
        }
    }
}
