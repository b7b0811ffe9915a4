/*
 * Binds a list of upcoming matches grouped under date headers, and supplies the binders other
 * screens can reuse for single, doubles, cancelled, in-progress and to-be-defined match rows. Each
 * item is either a Long, which is a date header, or a Match. getItemViewType turns an item into a
 * numeric view type, getLayoutResId turns that type into a layout, and onBind casts the holder's
 * binding to the matching class and calls a companion binder. These three methods must agree on
 * every type code, or the cast in onBind fails. The same Long items drive the sticky date header
 * through the StickyHeaderDecorator callbacks.
 */
package com.galvimex.dradato.ui.main.matches.adapter

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.galvimex.dradato.R
import com.galvimex.dradato.databinding.ItemMatchDateBinding
import com.galvimex.dradato.databinding.ItemMatchTbdBinding
import com.galvimex.dradato.databinding.ItemMatchToFinishBinding
import com.galvimex.dradato.databinding.ItemMatchToFinishDoubleBinding
import com.galvimex.dradato.databinding.ItemMatchUpcomingBinding
import com.galvimex.dradato.databinding.ItemMatchUpcomingDoubleBinding
import com.galvimex.dradato.models.matches.Match
import com.galvimex.dradato.ui.base.adapter.BindableViewHolder
import com.galvimex.dradato.ui.main.matches.enums.MatchStatusEnum
import com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum
import com.galvimex.dradato.ui.main.playerdatails.PlayerDetailsActivity
import com.galvimex.dradato.ui.main.schedule.StickyHeaderDecorator
import com.galvimex.dradato.utils.AppUtils
import com.galvimex.dradato.utils.CountryUtils
import com.galvimex.dradato.utils.DateUtils
import com.galvimex.dradato.utils.ImageUtils

/**
 * A Long item opens a date group. Every Match after it, up to the next Long, is shown under that
 * date, both as an inline header row and as the sticky header the decorator draws.
 */
class MatchUpcomingAdapter : BaseMatchesAdapter(), StickyHeaderDecorator.IStickyHeader {

    /**
     * Walks backwards from the item to the closest date item. With items [Long, Match, Match,
     * Long, Match], position 2 gives 0 and position 4 gives 3. It returns -1 when no Long comes at
     * or before the position. Each call can scan back to index 0.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        for (headerPosition in itemPosition downTo 0) {
            if (isHeader(headerPosition)) {
                return headerPosition
            }
        }
        return -1
    }

    /**
     * The decorator supplies a header view inflated from getHeaderLayout, which is
     * item_match_date. The views are therefore found by id, not through a binding, and are then
     * filled exactly as an inline header row is.
     */
    override fun bindHeaderData(header: View, headerPosition: Int) {
        val dateLayout = header.findViewById<FrameLayout>(R.id.date_layout)
        val matchDate = header.findViewById<TextView>(R.id.match_date)
        bindDate(dateLayout, matchDate, headerPosition)
    }

    /**
     * A position counts as a header only when getItemViewType gives 1, that is, when its item is a
     * Long.
     */
    override fun isHeader(itemPosition: Int): Boolean {
        return getItemViewType(itemPosition) == 1
    }

    /**
     * The type code chosen in getItemViewType decides which binding class is cast here. Types 4
     * and 13 share ItemMatchUpcomingBinding, and types 8 and 14 share
     * ItemMatchUpcomingDoubleBinding. Type 10, the no-data row, has no branch, so its inflated
     * layout is shown as it is.
     */
    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        when (holder.itemViewType) {
            1 -> {
                val headerBindings: ItemMatchDateBinding = holder.bindings as ItemMatchDateBinding
                bindDate(headerBindings.container, headerBindings.label, position)
            }
            4 -> {
                val match: Match = getItem(position) as Match
                val bindings = holder.bindings as ItemMatchUpcomingBinding
                bindSingleUpcomingMatch(holder.context, bindings, match)
            }
            5 -> {
                val match: Match = getItem(position) as Match
                val bindings = holder.bindings as ItemMatchToFinishBinding
                bindSingleToFinishMatch(holder.context, bindings, match)
            }
            8 -> {
                val match: Match = getItem(position) as Match
                val bindings = holder.bindings as ItemMatchUpcomingDoubleBinding
                bindDoubleUpcomingMatch(holder.context, bindings, match)
            }
            9 -> {
                val match: Match = getItem(position) as Match
                val bindings = holder.bindings as ItemMatchToFinishDoubleBinding
                bindDoubleToFinishMatch(holder.context, bindings, match)
            }
            // A cancelled single match uses the upcoming layout. bindSingleCanceledMatch then
            // changes only the time row.
            13 -> {
                val match: Match = getItem(position) as Match
                val bindings = holder.bindings as ItemMatchUpcomingBinding
                bindSingleCanceledMatch(holder.context, bindings, match)
            }
            14 ->{
                val match: Match = getItem(position) as Match
                val bindings = holder.bindings as ItemMatchUpcomingDoubleBinding
                bindDoubleCanceledMatch(holder.context, bindings, match)
            }
            15 ->{
                val match: Match = getItem(position) as Match
                val bindings = holder.bindings as ItemMatchTbdBinding
                bindTbdMatch(holder.context, bindings, match)
            }
        }
    }

    /**
     * The item at the position must be a Long timestamp, or the cast throws. The date is formatted
     * with a pattern that depends on the device locale. Both inline headers and sticky headers use
     * this method.
     */
    private fun bindDate(dateLayout: FrameLayout, matchDate: TextView, position: Int) {
        val date: Long = getItem(position) as Long
        matchDate.text = DateUtils.formatMatchDate(date, DateUtils.getDateFormatByLocale())
    }

    /**
     * Maps each view type from getItemViewType to a layout. Several types share a layout and
     * differ only in how onBind fills it. Any code not listed throws IllegalArgumentException.
     */
    @LayoutRes
    override fun getLayoutResId(viewType: Int): Int {
        return when (viewType) {
            1 -> R.layout.item_match_date
            4 -> R.layout.item_match_upcoming
            5 -> R.layout.item_match_to_finish
            8 -> R.layout.item_match_upcoming_double
            9 -> R.layout.item_match_to_finish_double
            10 -> R.layout.item_no_data
            13 -> R.layout.item_match_upcoming
            14 -> R.layout.item_match_upcoming_double
            15 -> R.layout.item_match_tbd
            else -> throw IllegalArgumentException("Unknown type $viewType")
        }
    }

    // view types: 1 date header, 4/5/13 single upcoming/to finish/canceled,
    // 8/9/14 double upcoming/to finish/canceled, 10 no data, 15 to be defined
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // An empty data list yields type 10, which inflates item_no_data.
        if (data.isEmpty()) return 10
        if (!data.isEmpty()) {
            when (item) {
                is Match -> {
                    // The TBD check comes before the single or doubles split, so a TBD match of
                    // either kind gets type 15 and the simpler TBD layout.
                    if(item.status == MatchStatusEnum.TBD.code)
                        return 15
                    // Singles take 4, 5 or 13 and doubles take 8, 9 or 14, by status. For example,
                    // a doubles match with the CANCELED code gives 14. Any status other than
                    // TO_FINISH or CANCELED falls back to the upcoming type.
                    if (MatchTypesEnum.isSingleType(item.type)) {
                        return when (item.status) {
                            MatchStatusEnum.TO_FINISH.code -> 5
                            MatchStatusEnum.CANCELED.code -> 13
                            else -> 4
                        }
                    } else return when (item.status) {
                        MatchStatusEnum.TO_FINISH.code -> 9
                        MatchStatusEnum.CANCELED.code -> 14
                        else -> 8
                    }
                }
                is Long -> return 1
                else -> throw IllegalArgumentException("Unknown type: $item")
            }
        }
        return 10
    }

    /**
     * Every sticky header uses the same date layout, whatever its position.
     */
    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.item_match_date
    }

    companion object {
        /**
         * Starts the player details screen for one player id. The click listeners below pass the
         * clicked view's context here.
         */
        internal fun openPlayerDetails(context: Context, playerId: Long) {
            context.startActivity(PlayerDetailsActivity.getLaunchIntent(context, playerId))
        }

        /**
         * Fills an upcoming singles row. For each side, it shows either the drawn player or, when
         * that side is the winner of an earlier match, both possible opponents. isShowCourtName
         * lets a caller hide the court name. The cancelled binder calls this method first and then
         * adjusts the time row.
         */
        fun bindSingleUpcomingMatch(context: Context, bindings: ItemMatchUpcomingBinding, match: Match, isShowCourtName: Boolean = true) {
            // The type label is set only when match.type equals the code of a MatchTypesEnum
            // entry. An unknown code leaves matchType untouched.
            MatchTypesEnum.values().find { it.code == match.type }?.labelId?.apply {
                bindings.matchType.text = context.getString(this)
            }
            bindings.round.text = AppUtils.capitalize(match.roundLabel)
            bindings.cortName.text = AppUtils.capitalize(match.courtName)
            bindings.cortName.visibility = if (isShowCourtName) View.VISIBLE else View.GONE
            // A start date shows the time row. Its title reads "not before" when startingAt is
            // empty and "start at" otherwise. With no start date, the whole time row is hidden.
            match.date?.startDate?.apply {
                bindings.timeLayout.visibility = View.VISIBLE
                bindings.startTime.text = DateUtils.formatTime(this, "HH'h'mm")
                if (TextUtils.isEmpty(match.date?.startingAt))
                    bindings.startTimeTitle.text = context.getString(R.string.match_start_not_before)
                else
                    bindings.startTimeTitle.text = context.getString(R.string.match_start_at)
            } ?: run { bindings.timeLayout.visibility = View.GONE }
            //handle first match player details
            if (match.teamA?.winnerOf == null) {
                // The side has a known player, so that player's flag and photo are shown.
                val playerAFlag = CountryUtils.getCountryFlag(match.teamA?.player1?.country)
                ImageUtils.loadFitCenter(bindings.flagPlayerA, playerAFlag)
                // The second flag view is loaded with null because it only has content in the
                // winner-of case. Passing null clears any flag left when the row is reused.
                ImageUtils.loadFitCenter(bindings.flagPlayerAWinOf, null)
                ImageUtils.loadPlayerIcon(bindings.imagePlayerA, match.teamA?.player1?.thumb, match.teamA?.player1?.sex)

                // A seed of 3 becomes " [3]" after the name. A null or 0 seed adds nothing.
                val seedA = if (match.teamA?.seed != null && match.teamA?.seed != 0) String.format(" [%d]", match.teamA?.seed) else ""
                bindings.namePlayerA.text = "${AppUtils.capitalizeShortName(match.teamA?.player1?.shortName)}$seedA"
                bindings.winnerOfTheMatchTitleA.visibility = View.INVISIBLE
            } else {
                // The side is the winner of an earlier match. flagPlayerA shows the flag of that
                // match's team A, and flagPlayerAWinOf shows the flag of its team B.
                val playerAFlag = CountryUtils.getCountryFlag(match.teamA?.winnerOf?.teamA?.player1?.country)
                val playerBFlag = CountryUtils.getCountryFlag(match.teamA?.winnerOf?.teamB?.player1?.country)
                ImageUtils.loadFitCenter(bindings.flagPlayerA, playerAFlag)
                ImageUtils.loadFitCenter(bindings.flagPlayerAWinOf, playerBFlag)
                // No photo is loaded for an undecided slot. A null thumb is passed, together with
                // the sex of the first candidate.
                ImageUtils.loadPlayerIcon(bindings.imagePlayerA, null, match.teamA?.winnerOf?.teamA?.player1?.sex)
                bindings.winnerOfTheMatchTitleA.visibility = View.VISIBLE

                val seedAteamA = if (match.teamA?.winnerOf?.teamA?.seed != null && match.teamA?.winnerOf?.teamA?.seed != 0)
                    String.format(" [%d]", match.teamA?.winnerOf?.teamA?.seed) else ""
                val seedAteamB = if (match.teamA?.winnerOf?.teamB?.seed != null && match.teamA?.winnerOf?.teamB?.seed != 0)
                    String.format(" [%d]", match.teamA?.winnerOf?.teamB?.seed) else ""
                // The two candidates go on two lines, as "<candidate A> [seed]" and then "vs
                // <candidate B> [seed]". The "vs" string is lowercased with the default locale.
                bindings.namePlayerA.text = "${AppUtils.capitalizeShortName(match.teamA?.winnerOf?.teamA?.player1?.shortName)}$seedAteamA\n" +
                        "${context.getString(R.string.matches_vs).lowercase(java.util.Locale.getDefault())} ${AppUtils.capitalizeShortName(match.teamA?.winnerOf?.teamB?.player1?.shortName)}$seedAteamB"


            }
            //handle second match player details
            if (match.teamB?.winnerOf == null) {
                val playerBFlag = CountryUtils.getCountryFlag(match.teamB?.player1?.country)
                ImageUtils.loadFitCenter(bindings.flagPlayerB, playerBFlag)
                ImageUtils.loadFitCenter(bindings.flagPlayerBWinOf, null)
                ImageUtils.loadPlayerIcon(bindings.imagePlayerB, match.teamB?.player1?.thumb, match.teamB?.player1?.sex)

                val seedB = if (match.teamB?.seed != null && match.teamB?.seed != 0) String.format(" [%d]", match.teamB?.seed) else ""
                bindings.namePlayerB.text = "${AppUtils.capitalizeShortName(match.teamB?.player1?.shortName)}$seedB"
                bindings.winnerOfTheMatchTitleB.visibility = View.INVISIBLE
            } else {
                val playerAFlag = CountryUtils.getCountryFlag(match.teamB?.winnerOf?.teamA?.player1?.country)
                val playerBFlag = CountryUtils.getCountryFlag(match.teamB?.winnerOf?.teamB?.player1?.country)
                ImageUtils.loadFitCenter(bindings.flagPlayerB, playerAFlag)
                ImageUtils.loadFitCenter(bindings.flagPlayerBWinOf, playerBFlag)
                ImageUtils.loadPlayerIcon(bindings.imagePlayerB, null, match.teamB?.winnerOf?.teamA?.player1?.sex)
                bindings.winnerOfTheMatchTitleB.visibility = View.VISIBLE

                val seedBteamA = if (match.teamB?.winnerOf?.teamA?.seed != null && match.teamB?.winnerOf?.teamA?.seed != 0)
                    String.format(" [%d]", match.teamB?.winnerOf?.teamA?.seed) else ""
                val seedBteamB = if (match.teamB?.winnerOf?.teamB?.seed != null && match.teamB?.winnerOf?.teamB?.seed != 0)
                    String.format(" [%d]", match.teamB?.winnerOf?.teamB?.seed) else ""
                bindings.namePlayerB.text = "${AppUtils.capitalizeShortName(match.teamB?.winnerOf?.teamA?.player1?.shortName)}$seedBteamA\n" +
                        "${context.getString(R.string.matches_vs).lowercase(java.util.Locale.getDefault())} ${AppUtils.capitalizeShortName(match.teamB?.winnerOf?.teamB?.player1?.shortName)}$seedBteamB"
            }
            // Each listener reads the player id from match.teamA or match.teamB directly, not from
            // winnerOf. A null id makes the tap do nothing.
            bindings.imagePlayerA.setOnClickListener { view ->
                match.teamA?.player1?.id?.let { openPlayerDetails(view.context, it.toLong()) }
            }
            bindings.imagePlayerB.setOnClickListener { view ->
                match.teamB?.player1?.id?.let { openPlayerDetails(view.context, it.toLong()) }
            }
            // setOnClickListener makes a view clickable. These assignments must therefore come
            // after the listeners are attached, so that taps are turned off for a winner-of side.
            bindings.imagePlayerA.isClickable = match.teamA?.winnerOf == null
            bindings.imagePlayerB.isClickable = match.teamB?.winnerOf == null
        }

        /**
         * Fills a singles row for a match being played. It shows type and round, court, status and
         * elapsed time, scheduled start, the server ball, flags, photos, seeded names, current
         * game points and up to five sets.
         */
        fun bindSingleToFinishMatch(context: Context, bindings: ItemMatchToFinishBinding, match: Match, isShowCourtName: Boolean = true) {
            val matchType = MatchTypesEnum.values().find { it.code == match.type }
            var matchTypeAndRound: String? = null
            // This runs only when the type code is known. For example, a known type whose label is
            // "Singles" with round "final" gives "Singles - " followed by the round label after
            // AppUtils.capitalize.
            matchType?.labelId?.apply {
                matchTypeAndRound = "${context.getString(this)} - ${AppUtils.capitalize(match.roundLabel)}"
                bindings.matchTypeAndRound.text = matchTypeAndRound
            }
            bindings.courtName.text = AppUtils.capitalize(match.courtName)
            bindings.courtName.visibility = if (isShowCourtName) View.VISIBLE else View.GONE
            val time = getMatchTime(match.date?.time)
            // The status label is followed by " - time" only when getMatchTime returns a non-empty
            // string. An unknown status code adds no label.
            bindings.matchStatus.text = "${MatchStatusEnum.getStatus(match.status)?.let {
                context.resources.getString(it.label)
            }.orEmpty()} ${if (time.isEmpty()) "" else "- $time"}"
            val startAt = match.date?.startingAtTimestamp
            val notBefore = match.date?.notBeforeTimestamp
            // startingAtTimestamp is preferred. notBeforeTimestamp is used only when it is null.
            // When both are null the text is empty and startTime is hidden.
            var timeText = startAt?.let {
                "${context.getString(R.string.match_start_at)} ${DateUtils.formatTime(startAt, "HH'h'mm")}"
            } ?: notBefore?.let {
                "${context.getString(R.string.match_start_not_before)} ${DateUtils.formatTime(notBefore, "HH'h'mm")}"
            } ?: ""
            if (timeText.isEmpty()) bindings.startTime.visibility = View.GONE else {
                bindings.startTime.visibility = View.VISIBLE
                bindings.startTime.text = timeText
            }
            bindings.details.color = ContextCompat.getColor(context, R.color.app_black)
            //set ball near player1 (Team A)
            if (match.teamA?.player1?.service == true) {
                // The ball is placed at the end of the name when this player has the service. The
                // else branch clears the drawable, so a reused row does not keep an old ball.
                bindings.namePlayerA.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_ball, 0)
            } else {
                bindings.namePlayerA.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
            //set ball near player1 (Team B)
            if (match.teamB?.player1?.service == true) {
                bindings.namePlayerB.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_ball, 0)
            } else {
                bindings.namePlayerB.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
            val playerAFlag = CountryUtils.getCountryFlag(match.teamA?.player1?.country)
            val playerBFlag = CountryUtils.getCountryFlag(match.teamB?.player1?.country)
            ImageUtils.loadFitCenter(bindings.flagPlayerA, playerAFlag)
            ImageUtils.loadFitCenter(bindings.flagPlayerB, playerBFlag)
            ImageUtils.loadPlayerIcon(bindings.imagePlayerA, match.teamA?.player1?.thumb, match.teamA?.player1?.sex)
            ImageUtils.loadPlayerIcon(bindings.imagePlayerB, match.teamB?.player1?.thumb, match.teamB?.player1?.sex)
            // This uses the same seed rule as the upcoming row: null or 0 gives no suffix.
            var seedA = if (match.teamA?.seed != null && match.teamA?.seed != 0) String.format(" [%d]", match.teamA?.seed) else ""
            var seedB = if (match.teamB?.seed != null && match.teamB?.seed != 0) String.format(" [%d]", match.teamB?.seed) else ""

            bindings.namePlayerA.text = "${AppUtils.capitalizeShortName(match.teamA?.player1?.shortName)}$seedA"
            bindings.namePlayerB.text = "${AppUtils.capitalizeShortName(match.teamB?.player1?.shortName)}$seedB"
            // The game points are copied as strings from score.point. A null score leaves the text
            // empty.
            bindings.pointA.text = match.score?.point?.pointA
            bindings.pointB.text = match.score?.point?.pointB
            //set score for every set
            handleSetScore(bindings.teamASet1, match, 1, TEAM_A)
            // Each set gets one cell per team, and each cell is filled and styled on its own. The
            // set number passed here must equal the number field of the set in match.score.sets.
            handleSetScore(bindings.teamBSet1, match, 1, TEAM_B)
            handleSetScore(bindings.teamASet2, match, 2, TEAM_A)
            handleSetScore(bindings.teamBSet2, match, 2, TEAM_B)
            handleSetScore(bindings.teamASet3, match, 3, TEAM_A)
            handleSetScore(bindings.teamBSet3, match, 3, TEAM_B)
            handleSetScore(bindings.teamASet4, match, 4, TEAM_A)
            handleSetScore(bindings.teamBSet4, match, 4, TEAM_B)
            handleSetScore(bindings.teamASet5, match, 5, TEAM_A)
            handleSetScore(bindings.teamBSet5, match, 5, TEAM_B)
            bindings.imagePlayerA.setOnClickListener { view ->
                match.teamA?.player1?.id?.let { openPlayerDetails(view.context, it.toLong()) }
            }
            bindings.imagePlayerB.setOnClickListener { view ->
                match.teamB?.player1?.id?.let { openPlayerDetails(view.context, it.toLong()) }
            }
            // Photos are turned off for a winner-of side after the listeners are set, as in
            // bindSingleUpcomingMatch.
            bindings.imagePlayerA.isClickable = match.teamA?.winnerOf == null
            bindings.imagePlayerB.isClickable = match.teamB?.winnerOf == null
        }

        /**
         * Reuses the upcoming binder and then replaces the time row. The row keeps its title, now
         * the cancelled label, and hides the time itself.
         */
        fun bindSingleCanceledMatch(context: Context, bindings: ItemMatchUpcomingBinding, match: Match, isShowCourtName: Boolean = true) {
            bindSingleUpcomingMatch(context, bindings, match, isShowCourtName)
            bindings.startTimeTitle.text = context.getString(R.string.match_status_cancelled)
            bindings.startTime.visibility = View.GONE
            // The upcoming binder hides timeLayout when there is no start date. It is forced
            // visible here so the cancelled label always shows. That is why this method must run
            // after the delegate call.
            bindings.timeLayout.visibility = View.VISIBLE
        }

        /**
         * This is the doubles counterpart of bindSingleCanceledMatch, with the same order of steps
         * and the same reason for forcing timeLayout visible.
         */
        fun bindDoubleCanceledMatch(context: Context, bindings: ItemMatchUpcomingDoubleBinding, match: Match, isShowCourtName: Boolean = true) {
            bindDoubleUpcomingMatch(context, bindings, match, isShowCourtName)
            bindings.startTimeTitle.text = context.getString(R.string.match_status_cancelled)
            bindings.startTime.visibility = View.GONE
            bindings.timeLayout.visibility = View.VISIBLE
        }

        /**
         * Fills an upcoming doubles row with two players per side. A side that is the winner of an
         * earlier match lists both candidate pairs. The type, round, court and time handling is
         * the same as in bindSingleUpcomingMatch.
         */
        fun bindDoubleUpcomingMatch(context: Context, bindings: ItemMatchUpcomingDoubleBinding, match: Match, isShowCourtName: Boolean = true) {
            MatchTypesEnum.values().find { it.code == match.type }?.labelId?.apply {
                bindings.matchType.text = context.getString(this)
            }
            bindings.round.text = AppUtils.capitalize(match.roundLabel)
            bindings.cortName.text = AppUtils.capitalize(match.courtName)
            bindings.cortName.visibility = if (isShowCourtName) View.VISIBLE else View.GONE
            match.date?.startDate?.apply {
                bindings.timeLayout.visibility = View.VISIBLE
                bindings.startTime.text = DateUtils.formatTime(this, "HH'h'mm")
                if (TextUtils.isEmpty(match.date?.startingAt))
                    bindings.startTimeTitle.text = context.getString(R.string.match_start_not_before)
                else
                    bindings.startTimeTitle.text = context.getString(R.string.match_start_at)
            } ?: run { bindings.timeLayout.visibility = View.GONE }
            //remove player image backgrounds
            bindings.imagePlayerA1.background = null
            bindings.imagePlayerA2.background = null
            bindings.imagePlayerB1.background = null
            bindings.imagePlayerB2.background = null
            //handle first team details
            if (match.teamA?.winnerOf == null) {
                // Both partners of a known pair get their flag and photo. The two winner-of flag
                // views are cleared with null, so a reused row shows nothing in them.
                val playerA1Flag = CountryUtils.getCountryFlag(match.teamA?.player1?.country)
                val playerA2Flag = CountryUtils.getCountryFlag(match.teamA?.player2?.country)
                ImageUtils.loadFitCenter(bindings.flagPlayerA1, playerA1Flag)
                ImageUtils.loadFitCenter(bindings.flagPlayerA2, playerA2Flag)
                ImageUtils.loadFitCenter(bindings.flagPlayerA1WinOf, null)
                ImageUtils.loadFitCenter(bindings.flagPlayerA2WinOf, null)
                ImageUtils.loadPlayerIcon(bindings.imagePlayerA1, match.teamA?.player1?.thumb, match.teamA?.player1?.sex)
                ImageUtils.loadPlayerIcon(bindings.imagePlayerA2, match.teamA?.player2?.thumb, match.teamA?.player2?.sex)
                bindings.winnerOfTheMatchTitleA.visibility = View.INVISIBLE
                // A doubles seed belongs to the team, so both partners get the same suffix, for
                // example "<A1> [2] /" over "<A2> [2]". A null or 0 seed counts as unseeded.
                val seedA = if (match.teamA?.seed != null && match.teamA?.seed != 0) String.format(" [%d]", match.teamA?.seed) else ""
                bindings.nameTeamA.text = "${AppUtils.capitalizeShortName(match.teamA?.player1?.shortName)}$seedA /\n${AppUtils.capitalizeShortName(match.teamA?.player2?.shortName)}$seedA"
            } else {
                // In the winner-of case, flagPlayerA1 and flagPlayerA1WinOf hold candidate team
                // A's two players. flagPlayerA2 and flagPlayerA2WinOf hold candidate team B's two
                // players.
                val playerA1Flag = CountryUtils.getCountryFlag(match.teamA?.winnerOf?.teamA?.player1?.country)
                val playerA2Flag = CountryUtils.getCountryFlag(match.teamA?.winnerOf?.teamA?.player2?.country)
                val playerA3Flag = CountryUtils.getCountryFlag(match.teamA?.winnerOf?.teamB?.player1?.country)
                val playerA4Flag = CountryUtils.getCountryFlag(match.teamA?.winnerOf?.teamB?.player2?.country)
                ImageUtils.loadFitCenter(bindings.flagPlayerA1, playerA1Flag)
                ImageUtils.loadFitCenter(bindings.flagPlayerA2, playerA3Flag)
                ImageUtils.loadFitCenter(bindings.flagPlayerA1WinOf, playerA2Flag)
                ImageUtils.loadFitCenter(bindings.flagPlayerA2WinOf, playerA4Flag)
                // The two photo slots stand for the two candidate pairs. Each gets no thumb and
                // the sex of that pair's player1.
                ImageUtils.loadPlayerIcon(bindings.imagePlayerA1, null, match.teamA?.winnerOf?.teamA?.player1?.sex)
                ImageUtils.loadPlayerIcon(bindings.imagePlayerA2, null, match.teamA?.winnerOf?.teamB?.player1?.sex)
                bindings.winnerOfTheMatchTitleA.visibility = View.VISIBLE
                // A null or 0 seed gives no suffix. Each candidate team's seed is repeated after both
                // of its players.
                val seeds = if (match.teamA?.winnerOf?.teamA?.seed == null || match.teamA?.winnerOf?.teamA?.seed == 0) "" else String.format(" [%d]", match.teamA?.winnerOf?.teamA?.seed)
                val seedd = if (match.teamA?.winnerOf?.teamB?.seed == null || match.teamA?.winnerOf?.teamB?.seed == 0) "" else String.format(" [%d]", match.teamA?.winnerOf?.teamB?.seed)
                bindings.nameTeamA.text = "${AppUtils.capitalizeShortName(match.teamA?.winnerOf?.teamA?.player1?.shortName)}$seeds /" +
                        "\n${AppUtils.capitalizeShortName(match.teamA?.winnerOf?.teamA?.player2?.shortName)}$seeds" +
                        "\n${context.getString(R.string.matches_vs).lowercase(java.util.Locale.getDefault())} " +
                        "${AppUtils.capitalizeShortName(match.teamA?.winnerOf?.teamB?.player1?.shortName)}$seedd /" +
                        "\n${AppUtils.capitalizeShortName(match.teamA?.winnerOf?.teamB?.player2?.shortName)}$seedd"
            }
            //handle second match team details
            if (match.teamB?.winnerOf == null) {
                val playerB1Flag = CountryUtils.getCountryFlag(match.teamB?.player1?.country)
                val playerB2Flag = CountryUtils.getCountryFlag(match.teamB?.player2?.country)
                ImageUtils.loadFitCenter(bindings.flagPlayerB1, playerB1Flag)
                ImageUtils.loadFitCenter(bindings.flagPlayerB2, playerB2Flag)
                ImageUtils.loadFitCenter(bindings.flagPlayerB1WinOf, null)
                ImageUtils.loadFitCenter(bindings.flagPlayerB2WinOf, null)
                ImageUtils.loadPlayerIcon(bindings.imagePlayerB1, match.teamB?.player1?.thumb, match.teamB?.player1?.sex)
                ImageUtils.loadPlayerIcon(bindings.imagePlayerB2, match.teamB?.player2?.thumb, match.teamB?.player2?.sex)
                bindings.winnerOfTheMatchTitleB.visibility = View.INVISIBLE
                // Team B uses the same team-level seed as team A: null or 0 gives no suffix, and
                // the suffix follows both partners.
                val seeds = if (match.teamB?.seed == null || match.teamB?.seed == 0) "" else String.format(" [%d]", match.teamB?.seed)
                bindings.nameTeamB.text = "${AppUtils.capitalizeShortName(match.teamB?.player1?.shortName)}$seeds /" +
                        "\n${AppUtils.capitalizeShortName(match.teamB?.player2?.shortName)}$seeds"
            } else {
                // This mirrors team A's winner-of layout, with one flag pair per candidate team.
                val playerB1Flag = CountryUtils.getCountryFlag(match.teamB?.winnerOf?.teamA?.player1?.country)
                val playerB2Flag = CountryUtils.getCountryFlag(match.teamB?.winnerOf?.teamA?.player2?.country)
                val playerB3Flag = CountryUtils.getCountryFlag(match.teamB?.winnerOf?.teamB?.player1?.country)
                val playerB4Flag = CountryUtils.getCountryFlag(match.teamB?.winnerOf?.teamB?.player2?.country)
                ImageUtils.loadFitCenter(bindings.flagPlayerB1, playerB1Flag)
                ImageUtils.loadFitCenter(bindings.flagPlayerB2, playerB3Flag)
                ImageUtils.loadFitCenter(bindings.flagPlayerB1WinOf, playerB2Flag)
                ImageUtils.loadFitCenter(bindings.flagPlayerB2WinOf, playerB4Flag)
                ImageUtils.loadPlayerIcon(bindings.imagePlayerB1, null, match.teamB?.winnerOf?.teamA?.player1?.sex)
                ImageUtils.loadPlayerIcon(bindings.imagePlayerB2, null, match.teamB?.winnerOf?.teamB?.player1?.sex)
                bindings.winnerOfTheMatchTitleB.visibility = View.VISIBLE
                val seeds = if (match.teamB?.winnerOf?.teamA?.seed == null || match.teamB?.winnerOf?.teamA?.seed == 0) "" else String.format(" [%d]", match.teamB?.winnerOf?.teamA?.seed)
                val seedd = if (match.teamB?.winnerOf?.teamB?.seed == null || match.teamB?.winnerOf?.teamB?.seed == 0) "" else String.format(" [%d]", match.teamB?.winnerOf?.teamB?.seed)
                bindings.nameTeamB.text = "${AppUtils.capitalizeShortName(match.teamB?.winnerOf?.teamA?.player1?.shortName)}$seeds /" +
                        "\n${AppUtils.capitalizeShortName(match.teamB?.winnerOf?.teamA?.player2?.shortName)}$seeds" +
                        "\n${context.getString(R.string.matches_vs).lowercase(java.util.Locale.getDefault())} " +
                        "${AppUtils.capitalizeShortName(match.teamB?.winnerOf?.teamB?.player1?.shortName)}$seedd /" +
                        "\n${AppUtils.capitalizeShortName(match.teamB?.winnerOf?.teamB?.player2?.shortName)}$seedd"
            }
            // Each of the four photos opens the details of the player in the matching slot of
            // match.teamA or match.teamB, when that player has an id.
            bindings.imagePlayerA1.setOnClickListener { view ->
                match.teamA?.player1?.id?.let { openPlayerDetails(view.context, it.toLong()) }
            }
            bindings.imagePlayerA2.setOnClickListener { view ->
                match.teamA?.player2?.id?.let { openPlayerDetails(view.context, it.toLong()) }
            }
            bindings.imagePlayerB1.setOnClickListener { view ->
                match.teamB?.player1?.id?.let { openPlayerDetails(view.context, it.toLong()) }
            }
            bindings.imagePlayerB2.setOnClickListener { view ->
                match.teamB?.player2?.id?.let { openPlayerDetails(view.context, it.toLong()) }
            }
            // These assignments come after setOnClickListener, which would otherwise leave all
            // four photos clickable.
            bindings.imagePlayerA1.isClickable = match.teamA?.winnerOf == null
            bindings.imagePlayerA2.isClickable = match.teamA?.winnerOf == null
            bindings.imagePlayerB1.isClickable = match.teamB?.winnerOf == null
            bindings.imagePlayerB2.isClickable = match.teamB?.winnerOf == null
        }

        /**
         * Fills a doubles row for a match being played. The header, status and start-time text are
         * built as in bindSingleToFinishMatch. The ball is shown per team, the four players get
         * flags and names, and the winning team is marked.
         */
        fun bindDoubleToFinishMatch(context: Context, bindings: ItemMatchToFinishDoubleBinding, match: Match, isShowCourtName: Boolean = true) {
            val matchType = MatchTypesEnum.values().find { it.code == match.type }
            var matchTypeAndRound: String? = null
            matchType?.labelId?.apply {
                matchTypeAndRound = "${context.getString(this)} - ${AppUtils.capitalize(match.roundLabel)}"
                bindings.matchTypeAndRound.text = matchTypeAndRound
            }
            bindings.courtName.text = AppUtils.capitalize(match.courtName)
            bindings.courtName.visibility = if (isShowCourtName) View.VISIBLE else View.GONE
            val time = getMatchTime(match.date?.time)
            bindings.matchStatus.text = "${MatchStatusEnum.getStatus(match.status)?.let {
                context.resources.getString(it.label)
            }.orEmpty()} ${if (time.isEmpty()) "" else "- $time"}"
            val startAt = match.date?.startingAtTimestamp
            val notBefore = match.date?.notBeforeTimestamp
            var timeText = startAt?.let {
                "${context.getString(R.string.match_start_at)} ${DateUtils.formatTime(startAt, "HH'h'mm")}"
            } ?: notBefore?.let {
                "${context.getString(R.string.match_start_not_before)} ${DateUtils.formatTime(notBefore, "HH'h'mm")}"
            } ?: ""
            if (timeText.isEmpty()) bindings.startTime.visibility = View.GONE else {
                bindings.startTime.visibility = View.VISIBLE
                bindings.startTime.text = timeText
            }
            bindings.details.color = ContextCompat.getColor(context, R.color.app_black)
            //display ball image if any of players has it
            bindings.ballA.visibility = if (match.teamA?.player1 != null && match.teamA?.player2 != null
                    && (match.teamA?.player1?.service == true || match.teamA?.player2?.service == true))
                View.VISIBLE else View.INVISIBLE
            // A team's ball is visible only when both of its players are present and at least one
            // of them has the service. INVISIBLE keeps the space the ball takes up, so the names
            // do not shift.
            bindings.ballB.visibility = if (match.teamB?.player1 != null && match.teamB?.player2 != null
                    && (match.teamB?.player1?.service == true || match.teamB?.player2?.service == true))
                View.VISIBLE else View.INVISIBLE

            bindings.pointA.text = match.score?.point?.pointA
            bindings.pointB.text = match.score?.point?.pointB

            // A flag is looked up for each of the four players from that player's country.
            val playerA1Flag = CountryUtils.getCountryFlag(match.teamA?.player1?.country)
            val playerA2Flag = CountryUtils.getCountryFlag(match.teamA?.player2?.country)
            val playerB1Flag = CountryUtils.getCountryFlag(match.teamB?.player1?.country)
            val playerB2Flag = CountryUtils.getCountryFlag(match.teamB?.player2?.country)

            ImageUtils.loadFitCenter(bindings.flagA1, playerA1Flag)
            ImageUtils.loadFitCenter(bindings.flagA2, playerA2Flag)
            ImageUtils.loadFitCenter(bindings.flagB1, playerB1Flag)
            ImageUtils.loadFitCenter(bindings.flagB2, playerB2Flag)

            // In doubles the seed belongs to the team, so both partners get the same suffix. For
            // example, team A seed 2 gives " [2]" on nameA1 and on nameA2.
            val seedA1 = if (match.teamA?.seed != null && match.teamA?.seed != 0) String.format(" [%d]", match.teamA?.seed) else ""
            val seedA2 = if (match.teamA?.seed != null && match.teamA?.seed != 0) String.format(" [%d]", match.teamA?.seed) else ""
            val seedB1 = if (match.teamB?.seed != null && match.teamB?.seed != 0) String.format(" [%d]", match.teamB?.seed) else ""
            val seedB2 = if (match.teamB?.seed != null && match.teamB?.seed != 0) String.format(" [%d]", match.teamB?.seed) else ""

            bindings.nameA1.text = "${AppUtils.capitalizeShortName(match.teamA?.player1?.shortName)}$seedA1"
            bindings.nameA2.text = "${AppUtils.capitalizeShortName(match.teamA?.player2?.shortName)}$seedA2"
            bindings.nameB1.text = "${AppUtils.capitalizeShortName(match.teamB?.player1?.shortName)}$seedB1"
            bindings.nameB2.text = "${AppUtils.capitalizeShortName(match.teamB?.player2?.shortName)}$seedB2"

            // isSelected marks the winning team, which the layout can style. A null winner counts
            // as false.
            bindings.teamA.isSelected = match.teamA?.winner ?: false
            bindings.teamB.isSelected = match.teamB?.winner ?: false

            bindings.pointA.text = match.score?.point?.pointA
            bindings.pointB.text = match.score?.point?.pointB
            // The sets are filled per team as in the singles row, from set 1 to set 5.
            handleSetScore(bindings.teamASet1, match, 1, TEAM_A)
            handleSetScore(bindings.teamBSet1, match, 1, TEAM_B)
            handleSetScore(bindings.teamASet2, match, 2, TEAM_A)
            handleSetScore(bindings.teamBSet2, match, 2, TEAM_B)
            handleSetScore(bindings.teamASet3, match, 3, TEAM_A)
            handleSetScore(bindings.teamBSet3, match, 3, TEAM_B)
            handleSetScore(bindings.teamASet4, match, 4, TEAM_A)
            handleSetScore(bindings.teamBSet4, match, 4, TEAM_B)
            handleSetScore(bindings.teamASet5, match, 5, TEAM_A)
            handleSetScore(bindings.teamBSet5, match, 5, TEAM_B)
        }

        /**
         * Fills one score cell for one team and one set. The last set in the list is treated as
         * the current set and is always drawn bold gray on the plain cell background. Earlier sets
         * highlight the team that won more games. Set numbers with no entry show "-".
         */
        fun handleSetScore(view: TextView, match: Match, setNumber: Int, team: String) {
            val matchSet = match.score?.sets?.let { score ->
                if (score.isNotEmpty() && score.size >= setNumber) score.find { it.number?.toInt() == setNumber } else null
            }
            // A missing set gives "-". For example, with three sets stored, the cells for set 4
            // and set 5 show "-".
            val teamA: String = setNumber.run { matchSet?.teamA?.toString() ?: "-" }
            val teamB: String = setNumber.run { matchSet?.teamB?.toString() ?: "-" }
            // The set number equals the count of sets, so this is the set in play. No winner is
            // highlighted, because it is not finished.
            if (match.score?.sets?.size == setNumber) {
                view.isSelected = false
                if (team == TEAM_A) {
                    if (teamA != "-" && matchSet?.tieBreak != null) {
                        // A set with tie-break points shows them as a small superscript after the
                        // game count. For example, 7 with tie-break 5 renders as 7⁵.
                        view.setText(Html.fromHtml("$teamA<font><small><sup>${matchSet.tieBreak?.teamA}</sup><small></font>"), TextView.BufferType.SPANNABLE)
                    } else view.text = teamA
                } else if (team == TEAM_B) {
                    if (teamB != "-" && matchSet?.tieBreak != null) {
                        view.setText(Html.fromHtml("$teamB<font><small><sup>${matchSet.tieBreak?.teamB}</sup><small></font>"), TextView.BufferType.SPANNABLE)
                    } else view.text = teamB
                }
                view.setTextAppearance(view.context, R.style.TextAppearance_Bold_Small)
                view.setBackgroundResource(R.drawable.table_cell_bg)
                view.setTextColor(ContextCompat.getColor(view.context, R.color.app_gray))
            } else if (team == TEAM_A) {
                if (teamA != "-" && matchSet?.tieBreak != null) {
                    view.setText(Html.fromHtml("$teamA<font><small><sup>${matchSet.tieBreak?.teamA}</sup><small></font>"), TextView.BufferType.SPANNABLE)
                } else view.text = teamA
                // compareValues orders null before any number. A 6-4 set selects team A's cell,
                // 4-6 selects team B's, and a missing set selects neither.
                view.isSelected = compareValues(matchSet?.teamA, matchSet?.teamB) > 0
                setStyleTableCell(view, match)
            } else if (team == TEAM_B) {
                if (teamB != "-" && matchSet?.tieBreak != null) {
                    view.setText(Html.fromHtml("$teamB<font><small><sup>${matchSet.tieBreak?.teamB}</sup><small></font>"), TextView.BufferType.SPANNABLE)
                } else view.text = teamB
                view.isSelected = compareValues(matchSet?.teamB, matchSet?.teamA) > 0
                setStyleTableCell(view, match)
            }
        }

        /**
         * Draws a selected, won, cell as bold white on the gray background, and any other cell as
         * regular gray on the plain background. It must run after isSelected is set.
         */
        private fun setStyleTableCell(view: TextView, match: Match) {
            if (view.isSelected) {
                view.setTextAppearance(view.context, R.style.TextAppearance_Bold_Small)
                view.setTextColor(ContextCompat.getColor(view.context, R.color.app_white))
                view.setBackgroundResource(R.drawable.table_cell_bg_gray)
            } else {
                view.setTextAppearance(view.context, R.style.TextAppearance_Regular_Small)
                view.setTextColor(ContextCompat.getColor(view.context, R.color.app_gray))
                view.setBackgroundResource(R.drawable.table_cell_bg)
            }
        }

        /**
         * Handle bindings for TBD match
         *
         * @param isSchedule - can be used for Schedule screen - if true, court name should be
         *                     hidden
         */
        fun bindTbdMatch(context: Context, bindings: ItemMatchTbdBinding, match: Match, isSchedule: Boolean = false) {
            // Shows the to-be-defined title, the court unless isSchedule is true, and a time row.
            // The time row follows the same "start at" or "not before" rule as the upcoming rows
            // and is hidden when there is no start date.
            bindings.title.text = context.getString(R.string.match_status_toBeDefined)
            if (isSchedule) {
                bindings.cortName.visibility = View.GONE
            } else {
                bindings.cortName.visibility = View.VISIBLE
                bindings.cortName.text = AppUtils.capitalize(match.courtName)
            }
            match.date?.startDate?.apply {
                bindings.timeLayout.visibility = View.VISIBLE
                bindings.startTime.text = DateUtils.formatTime(this, "HH'h'mm")
                if (TextUtils.isEmpty(match.date?.startingAt))
                    bindings.startTimeTitle.text = context.getString(R.string.match_start_not_before)
                else
                    bindings.startTimeTitle.text = context.getString(R.string.match_start_at)
            } ?: run { bindings.timeLayout.visibility = View.GONE }
        }
    }
}
