/*
 * Binds a list of match results, mixing date rows with single and double match rows, to
 * RecyclerView view holders, and exposes the date rows as sticky headers. onBind picks a branch by
 * view type, casts the item and binding object to suit, and hands match rows to the companion
 * binders bindSingleMatch and bindDoubleMatch. Both binders run the same steps in the same order:
 * optional centred detail layout, type and round, status line, end reason, flags and names, seeds,
 * then five set score cells. Set cells are styled by handleSetScore, and name and seed views by
 * setPlayerTextStyle. Both choose colours from the view's selected state, so that state has to be
 * set before they run.
 */
package com.galvimex.dradato.ui.main.matches.adapter

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galvimex.dradato.R
import com.galvimex.dradato.databinding.ItemMatchDateBinding
import com.galvimex.dradato.databinding.ItemMatchResultBinding
import com.galvimex.dradato.databinding.ItemMatchResultDoubleBinding
import com.galvimex.dradato.models.matches.Match
import com.galvimex.dradato.ui.base.adapter.BindableViewHolder
import com.galvimex.dradato.ui.main.matches.enums.MatchEndByEnum
import com.galvimex.dradato.ui.main.matches.enums.MatchStatusEnum
import com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum
import com.galvimex.dradato.ui.main.schedule.StickyHeaderDecorator
import com.galvimex.dradato.utils.AppUtils.capitalize
import com.galvimex.dradato.utils.AppUtils.capitalizeShortName
import com.galvimex.dradato.utils.CountryUtils
import com.galvimex.dradato.utils.DateUtils.getDateFormatByLocale
import com.galvimex.dradato.utils.DateUtils.formatMatchDate
import com.galvimex.dradato.utils.ImageUtils

/**
 * The view type numbers used here (1 date, 2 single, 6 double, 10 no data) must match what the
 * base adapter returns from getItemViewType, because each branch casts the item and binding to the
 * type it expects.
 */
class MatchResultAdapter : BaseMatchesAdapter(), StickyHeaderDecorator.IStickyHeader {

    /**
     * Each branch assumes the holder's bindings were inflated from the layout that getLayoutResId
     * gives for the same type, so a mismatch ends in a ClassCastException rather than a blank row.
     */
    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        val ctx = holder.context
        when (holder.itemViewType) {

            // date header
            1 -> {
                // Date rows hold a plain String item that is shown as it is, with no formatting.
                val date = getItem(position) as String
                val bindings = holder.bindings as ItemMatchDateBinding
                bindings.label.text = date
            }

            // single match
            2 -> {
                val match = getItem(position) as Match
                val bindings = holder.bindings as ItemMatchResultBinding
                bindSingleMatch(match, bindings, ctx)
            }

            // double match
            6 -> {
                val match = getItem(position) as Match
                val bindings = holder.bindings as ItemMatchResultDoubleBinding
                bindDoubleMatch(match, bindings, ctx)
            }

        }
    }

    /**
     * Turns a view type into a layout resource; any type not listed fails fast with an exception
     * instead of inflating a wrong layout.
     */
    override fun getLayoutResId(viewType: Int): Int =
        when (viewType) {
            1 -> R.layout.item_match_date
            2 -> R.layout.item_match_result
            6 -> R.layout.item_match_result_double
            // Type 10 has a layout but no branch in onBind, so the no-data row is shown exactly as
            // inflated.
            10 -> R.layout.item_no_data
            else -> throw IllegalArgumentException("Unknown type $viewType")
        }



    /**
     * Every sticky header reuses the date row layout, whatever header position is asked for.
     */
    override fun getHeaderLayout(headerPosition: Int): Int = getLayoutResId(1)

    /**
     * Looks up the label by id on the header view and sets the date only if that view is found;
     * the item at headerPosition is cast to String, so it must be a date row.
     */
    override fun bindHeaderData(header: View, headerPosition: Int) {
        val date = getItem(headerPosition) as String
        val dateView = header.findViewById<TextView>(R.id.match_date)
        dateView?.apply {
            text = date
        }
    }

    /**
     * Only date rows count as headers; NO_POSITION is checked first so getItemViewType is never
     * called with -1.
     */
    override fun isHeader(itemPosition: Int): Boolean {
        return itemPosition != RecyclerView.NO_POSITION && getItemViewType(itemPosition) == 1
    }


    companion object {

        /**
         * Fills a one-player-per-side result row; isDetails switches to a centred detail layout,
         * and isShowCourtName false drops the court name from the status line.
         */
        fun bindSingleMatch(
                match: Match,
                bindings: ItemMatchResultBinding,
                context: Context,
                isDetails: Boolean = false,
                isShowCourtName: Boolean = true) {

            // Only this branch changes layout rules; with isDetails false nothing is reset, so the
            // binder relies on the inflated layout for its default placement.
            if (isDetails) {
                bindings.matchTypeLayout.layoutParams = (
                        bindings.matchTypeLayout.layoutParams as RelativeLayout.LayoutParams)
                        .apply {
                            // A subject of 0 clears the START_OF anchor, so the view is no longer
                            // placed before its sibling and can align to the parent end and be
                            // centred instead.
                            addRule(RelativeLayout.START_OF, 0)
                            addRule(RelativeLayout.ALIGN_PARENT_END)
                        }
                bindings.matchTypeLayout.gravity = Gravity.CENTER_HORIZONTAL
                bindings.info.layoutParams = (
                        bindings.info.layoutParams as RelativeLayout.LayoutParams)
                        .apply {
                            addRule(RelativeLayout.START_OF, 0)
                            addRule(RelativeLayout.ALIGN_PARENT_END)
                        }
                bindings.info.gravity = Gravity.CENTER_HORIZONTAL
                // In the detail layout the details view is hidden, and the end date is shown only
                // when match.date.end exists; otherwise the date view keeps its inflated
                // visibility.
                bindings.details.visibility = View.GONE
                match.date?.end?.let {
                    bindings.date.visibility = View.VISIBLE
                    bindings.date.text = formatMatchDate(it, getDateFormatByLocale())
                }
                // The end reason is centred to line up with the centred type and info rows above
                // it.
                bindings.endBy.layoutParams = (bindings.endBy.layoutParams as LinearLayout.LayoutParams).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            }

            // Finds the type entry whose code equals match.type; for an unknown type the label
            // text is left unchanged rather than cleared.
            val matchType = MatchTypesEnum.values().firstOrNull {
                it.code == match.type
            }?.labelId
            matchType?.apply { bindings.matchType.text = context.getString(this) }
            // The round label is appended after " - ", so it reads as a suffix to the match type
            // text.
            bindings.round.text = " - ".plus(capitalize(match.roundLabel))
            val matchTime = getMatchTime(match.date?.time)
            // Builds "court - status - time" from the court name, the status label resolved
            // through MatchStatusEnum (empty when unknown) and getMatchTime; an empty time drops
            // its " - " part. For example, court "centre", a known status and time "14:00" give
            // the capitalised court, the status label, then "- 14:00".
            bindings.info.text = if (isShowCourtName)
                "${capitalize(match.courtName)} " +
                        "- ${MatchStatusEnum.getStatus(match.status)?.let { context.resources.getString(it.label) } ?: ""} " +
                        (if (matchTime.isEmpty()) "" else "- $matchTime")
            else
                "${MatchStatusEnum.getStatus(match.status)?.let { context.resources.getString(it.label) } ?: ""} " +
                        (if (matchTime.isEmpty()) "" else "- $matchTime")

            // Colours are set on every bind, so rows styled elsewhere get the same palette back.
            bindings.details.color = ContextCompat.getColor(context, R.color.app_black)
            bindings.matchType.setTextColor(ContextCompat.getColor(context, R.color.app_green))
            bindings.round.setTextColor(ContextCompat.getColor(context, R.color.app_green))

            // Team A's end reason wins over team B's. B is checked only when A's raw value is
            // empty, so if A has a value that MatchEndByEnum resolves to an empty label, the
            // result is empty and B is never looked at.
            val endByData =
                    if (!TextUtils.isEmpty(match.teamA?.endBy)) {
                        val endBy = MatchEndByEnum.getEndBy(context, match.teamA?.endBy)
                        // The text is the resolved end label followed by that team's first
                        // player's short name; if the label is empty, nothing is shown.
                        if (!TextUtils.isEmpty(endBy))
                            "$endBy ${capitalizeShortName(match.teamA?.player1?.shortName)}"
                        else
                            ""
                    } else if (!TextUtils.isEmpty(match.teamB?.endBy)) {
                        val endBy = MatchEndByEnum.getEndBy(context, match.teamB?.endBy)
                        if (!TextUtils.isEmpty(endBy))
                            "$endBy ${capitalizeShortName(match.teamB?.player1?.shortName)}"
                        else
                            ""
                    } else ""

            // The end row is hidden when there is no end reason, so rows do not keep a stale
            // reason from an earlier bind.
            if (!TextUtils.isEmpty(endByData)) {
                bindings.endBy.text = endByData
                bindings.endBy.visibility = View.VISIBLE
            } else {
                bindings.endBy.visibility = View.GONE
            }

            // set data
            val CountryAFlag = CountryUtils.getCountryFlag(match.teamA?.player1?.country)
            val CountryBFlag = CountryUtils.getCountryFlag(match.teamB?.player1?.country)

            ImageUtils.loadFitCenter(bindings.flagPlayerA, CountryAFlag)
            ImageUtils.loadFitCenter(bindings.flagPlayerB, CountryBFlag)

            ImageUtils.loadPlayerIcon(
                    bindings.imagePlayerA,
                    match.teamA?.player1?.thumb,
                    match.teamA?.player1?.sex)
            ImageUtils.loadPlayerIcon(
                    bindings.imagePlayerB,
                    match.teamB?.player1?.thumb,
                    match.teamB?.player1?.sex)

            // A missing team or a null winner counts as not selected; a winning side's container
            // is marked selected.
            bindings.teamA.isSelected = match.teamA?.winner ?: false
            bindings.teamB.isSelected = match.teamB?.winner ?: false

            bindings.namePlayerA.text = capitalizeShortName(match.teamA?.player1?.shortName)
            bindings.namePlayerB.text = capitalizeShortName(match.teamB?.player1?.shortName)

            // Name styling reads each name view's own selected state, so it has to run after the
            // team selection just above.
            setPlayerTextStyle(bindings.namePlayerA)
            setPlayerTextStyle(bindings.namePlayerB)

            // A seed of null or 0 shows nothing; any other seed is shown in brackets with a
            // leading space, for example 3 gives " [3]".
            val teamASeed = if (match.teamA?.seed == null || match.teamA?.seed == 0) "" else String.format(" [%d]", match.teamA?.seed)
            val teamBSeed = if (match.teamB?.seed == null || match.teamB?.seed == 0) "" else String.format(" [%d]", match.teamB?.seed)
            bindings.rankingPlayerA.text = teamASeed
            bindings.rankingPlayerB.text = teamBSeed

            setPlayerTextStyle(bindings.rankingPlayerA)
            setPlayerTextStyle(bindings.rankingPlayerB)

            // Winner flags are taken strictly: a null team or a null winner counts as false.
            val teamAWinning = match.teamA?.winner == true
            val teamBWinning = match.teamB?.winner == true

            // Sets 1 to 5 are bound for both teams in turn; a set with no data shows "-" in both
            // cells.
            handleSetScore(bindings.teamASet1, match, 1, TEAM_A, teamAWinning)
            handleSetScore(bindings.teamBSet1, match, 1, TEAM_B, teamBWinning)

            handleSetScore(bindings.teamASet2, match, 2, TEAM_A, teamAWinning)
            handleSetScore(bindings.teamBSet2, match, 2, TEAM_B, teamBWinning)

            handleSetScore(bindings.teamASet3, match, 3, TEAM_A, teamAWinning)
            handleSetScore(bindings.teamBSet3, match, 3, TEAM_B, teamBWinning)

            handleSetScore(bindings.teamASet4, match, 4, TEAM_A, teamAWinning)
            handleSetScore(bindings.teamBSet4, match, 4, TEAM_B, teamBWinning)

            handleSetScore(bindings.teamASet5, match, 5, TEAM_A, teamAWinning)
            handleSetScore(bindings.teamBSet5, match, 5, TEAM_B, teamBWinning)
        }

        /**
         * The doubles version of bindSingleMatch: the same steps, applied to two players per side.
         */
        fun bindDoubleMatch(
                match: Match, bindings: ItemMatchResultDoubleBinding,
                context: Context,
                isDetails: Boolean = false,
                isShowCourtName: Boolean = true) {

            // Same centred detail layout as for singles; the end reason gravity set here is
            // replaced further down by new layout params.
            if (isDetails) {
                bindings.matchTypeLayout.layoutParams = (
                        bindings.matchTypeLayout.layoutParams as RelativeLayout.LayoutParams)
                        .apply {
                            addRule(RelativeLayout.START_OF, 0)
                            addRule(RelativeLayout.ALIGN_PARENT_END)
                        }
                bindings.matchTypeLayout.gravity = Gravity.CENTER_HORIZONTAL
                bindings.info.layoutParams = (
                        bindings.info.layoutParams as RelativeLayout.LayoutParams)
                        .apply {
                            addRule(RelativeLayout.START_OF, 0)
                            addRule(RelativeLayout.ALIGN_PARENT_END)
                        }
                bindings.info.gravity = Gravity.CENTER_HORIZONTAL
                bindings.details.visibility = View.GONE
                match.date?.end?.let {
                    bindings.date.visibility = View.VISIBLE
                    bindings.date.text = formatMatchDate(it, getDateFormatByLocale())
                }
                bindings.endBy.layoutParams = (bindings.endBy.layoutParams as LinearLayout.LayoutParams).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            }

            // Same type, round and status line rules as for singles.
            val matchType = MatchTypesEnum.values().firstOrNull { it.code == match.type }?.labelId
            matchType?.apply { bindings.matchType.text = context.getString(this) }
            bindings.round.text = " - ".plus(capitalize(match.roundLabel))
            val matchTime = getMatchTime(match.date?.time)
            bindings.info.text = if (isShowCourtName)
                "${capitalize(match.courtName)} " +
                        "- ${MatchStatusEnum.getStatus(match.status)?.let { context.resources.getString(it.label) } ?: ""} " +
                        (if (matchTime.isEmpty()) "" else "- $matchTime")
            else
                "${MatchStatusEnum.getStatus(match.status)?.let { context.resources.getString(it.label) } ?: ""} " +
                        (if (matchTime.isEmpty()) "" else "- $matchTime")

            bindings.details.color = ContextCompat.getColor(context, R.color.app_black)
            bindings.matchType.setTextColor(ContextCompat.getColor(context, R.color.app_green))
            bindings.round.setTextColor(ContextCompat.getColor(context, R.color.app_green))
            // Same priority as for singles (team A first, then team B), but both player short
            // names of the chosen team are joined with "/", for example "<label> Name1/Name2".
            val endByData = if (!TextUtils.isEmpty(match.teamA?.endBy)) {
                val endBy = MatchEndByEnum.getEndBy(context, match.teamA?.endBy)
                if (!TextUtils.isEmpty(endBy))
                    "$endBy ${capitalizeShortName(match.teamA?.player1?.shortName)}/" +
                            capitalizeShortName(match.teamA?.player2?.shortName)
                else
                    ""
            } else if (!TextUtils.isEmpty(match.teamB?.endBy)) {
                val endBy = MatchEndByEnum.getEndBy(context, match.teamB?.endBy)
                if (!TextUtils.isEmpty(endBy))
                    "$endBy ${capitalizeShortName(match.teamB?.player1?.shortName)}/" +
                            capitalizeShortName(match.teamB?.player2?.shortName)
                else
                    ""
            } else ""

            if (!TextUtils.isEmpty(endByData)) {
                bindings.endBy.text = endByData
                bindings.endBy.visibility = View.VISIBLE
            } else {
                bindings.endBy.visibility = View.GONE
            }
            // Fresh WRAP_CONTENT params replace the end view's params on every bind. They override
            // the gravity from the detail branch and also drop any margins the inflated params
            // had.
            val endByParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            // Gravity is chosen on each bind, so a recycled row always returns to START outside
            // the detail layout.
            endByParams.gravity = if (isDetails) Gravity.CENTER_HORIZONTAL else Gravity.START
            bindings.endBy.layoutParams = endByParams

            // set data

            val teamAPlayerA = CountryUtils.getCountryFlag(match.teamA?.player1?.country)
            val teamAPLayerB = CountryUtils.getCountryFlag(match.teamA?.player2?.country)

            val teamBPlayerA = CountryUtils.getCountryFlag(match.teamB?.player1?.country)
            val teamBPlayerB = CountryUtils.getCountryFlag(match.teamB?.player2?.country)

            ImageUtils.loadFitCenter(bindings.flagA1, teamAPlayerA)
            ImageUtils.loadFitCenter(bindings.flagA2, teamAPLayerB)
            ImageUtils.loadFitCenter(bindings.flagB1, teamBPlayerA)
            ImageUtils.loadFitCenter(bindings.flagB2, teamBPlayerB)

            bindings.teamA.isSelected = match.teamA?.winner ?: false
            bindings.teamB.isSelected = match.teamB?.winner ?: false

            bindings.nameA1.text = capitalizeShortName(match.teamA?.player1?.shortName)
            bindings.nameA2.text = capitalizeShortName(match.teamA?.player2?.shortName)

            bindings.nameB1.text = capitalizeShortName(match.teamB?.player1?.shortName)
            bindings.nameB2.text = capitalizeShortName(match.teamB?.player2?.shortName)

            setPlayerTextStyle(bindings.nameA1)
            setPlayerTextStyle(bindings.nameA2)
            setPlayerTextStyle(bindings.nameB1)
            setPlayerTextStyle(bindings.nameB2)

            // The seed is per team, so both players of a side show the same bracketed seed.
            val teamASeed =
                    if (match.teamA?.seed == null || match.teamA?.seed == 0)
                        ""
                    else
                        String.format(" [%d]", match.teamA?.seed)
            val teamBSeed =
                    if (match.teamB?.seed == null || match.teamB?.seed == 0)
                        ""
                    else
                        String.format(" [%d]", match.teamB?.seed)
            bindings.rankingA1.text = teamASeed
            bindings.rankingA2.text = teamASeed
            bindings.rankingB1.text = teamBSeed
            bindings.rankingB2.text = teamBSeed

            setPlayerTextStyle(bindings.rankingA1)
            setPlayerTextStyle(bindings.rankingA2)
            setPlayerTextStyle(bindings.rankingB1)
            setPlayerTextStyle(bindings.rankingB2)

            // As for singles, set cells are bound in pairs for sets 1 to 5.
            val teamAWinning = match.teamA?.winner == true
            val teamBWinning = match.teamB?.winner == true

            handleSetScore(bindings.teamASet1, match, 1, TEAM_A, teamAWinning)
            handleSetScore(bindings.teamBSet1, match, 1, TEAM_B, teamBWinning)

            handleSetScore(bindings.teamASet2, match, 2, TEAM_A, teamAWinning)
            handleSetScore(bindings.teamBSet2, match, 2, TEAM_B, teamBWinning)

            handleSetScore(bindings.teamASet3, match, 3, TEAM_A, teamAWinning)
            handleSetScore(bindings.teamBSet3, match, 3, TEAM_B, teamBWinning)

            handleSetScore(bindings.teamASet4, match, 4, TEAM_A, teamAWinning)
            handleSetScore(bindings.teamBSet4, match, 4, TEAM_B, teamBWinning)

            handleSetScore(bindings.teamASet5, match, 5, TEAM_A, teamAWinning)
            handleSetScore(bindings.teamBSet5, match, 5, TEAM_B, teamBWinning)
        }

        /**
         * Bold white text for a selected view, light black text otherwise; the colour is set after
         * the text appearance so the appearance cannot override it.
         */
        private fun setPlayerTextStyle(view: TextView) {

            if (view.isSelected) {
                view.setTextAppearance(view.context, R.style.TextAppearance_Bold_Small)
                view.setTextColor(ContextCompat.getColor(view.context, R.color.app_white))
            } else {
                view.setTextAppearance(view.context, R.style.TextAppearance_Light_Small)
                view.setTextColor(ContextCompat.getColor(view.context, R.color.app_black))
            }

        }

        /**
         * Shows one team's games for one set, with a superscript tie-break, and styles the cell by
         * who won that set and whether the team won the match.
         */
        private fun handleSetScore(view: TextView, match: Match, setNumber: Int, team: String, isWinner: Boolean = false) {

            val sets = match.score?.sets
            // The set is looked up by its number field, not its index, and only when the list
            // holds at least setNumber entries. With three sets, asking for set 4 gives null, and
            // so "-".
            val set = if (sets?.isNotEmpty() == true && sets.size >= setNumber) {
                sets.firstOrNull { it.number?.toInt() == setNumber }
            } else null

            // Missing set data, or a missing side within a set, becomes "-".
            val setA = set?.teamA?.toString() ?: "-"
            val setB = set?.teamB?.toString() ?: "-"

            // True only when both sides have scores and team A has more games. For example 6-4
            // gives true, while 6-7, 6-6 or a missing set give false.
            val isMatchWinningNow =
                    if (setA != "-" && setB != "-") {
                        setA.toInt() > setB.toInt()
                    } else
                        false

            if (team == TEAM_A) {
                // Without a tie-break the plain games are shown. Otherwise the games are followed
                // by team A's tie-break points as superscript HTML, for example 6 with tie-break 5
                // shows a 6 with a small raised 5.
                if (setA == "-" || set?.tieBreak == null) view.text = setA
                else
                    view.setText(
                            Html.fromHtml("$setA<font><small><sup>" +
                                    set.tieBreak?.teamA + "</sup><small></font>"),
                            TextView.BufferType.SPANNABLE)

                // The match winner flag is stored as the cell's selected state, which the colour
                // step at the end reads.
                view.isSelected = isWinner
                if (isMatchWinningNow)
                    view.setTextAppearance(view.context, R.style.TextAppearance_Bold_Small)
                else
                    view.setTextAppearance(view.context, R.style.TextAppearance_Light_Small)

            } else if (team == TEAM_B) {
                // Team B uses the same rules with its own games and tie-break points.
                if (setB == "-" || set?.tieBreak == null) view.text = setB
                else
                    view.setText(
                            Html.fromHtml("$setB<font><small><sup>" +
                                    set.tieBreak?.teamB + "</sup><small></font>"),
                            TextView.BufferType.SPANNABLE)

                view.isSelected = isWinner
                view.isSelected = isWinner
                // Team B's weight mirrors team A's: light when A won the set, bold otherwise, so B
                // is also bold for ties and for sets with no data.
                if (isMatchWinningNow)
                    view.setTextAppearance(view.context, R.style.TextAppearance_Light_Small)
                else
                    view.setTextAppearance(view.context, R.style.TextAppearance_Bold_Small)

            }

            // Match winners' cells get white text and all others app_black_upcoming; this runs
            // after the text appearance, so the colour set here is the one shown.
            if (view.isSelected) {
                view.setTextColor(ContextCompat.getColor(view.context, R.color.app_white))
            } else
                view.setTextColor(ContextCompat.getColor(view.context, R.color.app_black_upcoming))

        }
    }
}
