/*
 * Fills the rows of a match list from four item kinds: a date header, a singles match card, a
 * doubles match card and a no-data message. The kind is picked by the view type codes 1, 3, 7 and
 * 10, which onBind and getLayoutResId must keep in step. The two card binders live in the
 * companion object and take their own Context, so they need no adapter instance. With isDetails
 * set they also rearrange the card into a centred details layout. Both fill names, flags, seeds,
 * service markers, the status line and current points, then hand each of the five set columns per
 * team to handleSetLiveScore, which picks the set, writes its score with any tie-break superscript
 * and styles the cell, partly through setStyleTableCell.
 */
package com.galvimex.dradato.ui.main.matches.adapter

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galvimex.dradato.R
import app.ui.binding.FrameTextBinding
import com.galvimex.dradato.databinding.ItemMatchLiveBinding
import com.galvimex.dradato.databinding.ItemMatchLiveDoubleBinding
import com.galvimex.dradato.databinding.ItemNoDataBinding
import com.galvimex.dradato.models.matches.Match
import com.galvimex.dradato.ui.base.adapter.BindableViewHolder
import com.galvimex.dradato.ui.main.matches.enums.MatchStatusEnum
import com.galvimex.dradato.utils.CountryUtils
import com.galvimex.dradato.utils.DateUtils
import com.galvimex.dradato.utils.ImageUtils

/**
 * Items are Long dates for headers or Match objects for cards, and view type 10 reads no item. The
 * item kind must agree with the view type, because onBind casts getItem without checking.
 */
class MatchLiveAdapter : BaseMatchesAdapter() {

    /**
     * Set from the holder at the start of every onBind. It is lateinit, so reading it before the
     * first bind throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * Dispatches on the holder's view type. Each branch casts the binding and the item to the
     * kinds that getLayoutResId inflates for that code, so a mismatched item throws
     * ClassCastException. Codes not listed here fall through and bind nothing.
     */
    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        with(holder) {
            // The adapter-level context is refreshed from the holder here, so the branches below
            // and the companion binders get the holder's current Context.
            this@MatchLiveAdapter.context = this@with.context
            when (itemViewType) {
                1 -> {
                    // Date headers carry a Long timestamp, which is formatted with the
                    // locale-dependent match date pattern.
                    val date = getItem(position) as Long
                    (bindings as FrameTextBinding).label.text =
                        DateUtils.formatMatchDate(date, DateUtils.getDateFormatByLocale())
                }
                3 -> {
                    val match = getItem(position) as Match
                    // Singles cards use the defaults: list layout, with the court name shown in
                    // the info line.
                    bindSingleMatch(match, bindings as ItemMatchLiveBinding, context)
                }
                7 -> {
                    val match = getItem(position) as Match
                    bindDoubleMatch(match, bindings as ItemMatchLiveDoubleBinding, context)
                }
                10 -> {
                    (bindings as ItemNoDataBinding).let {
                        // The no-data row always shows the filtered live matches message, whatever
                        // the data set holds.
                        it.messageView.text = context.getString(R.string.content_availability_live_matches_filtered)
                    }
                }
            }
        }
    }

    /**
     * Must list the same codes as onBind; any other code throws IllegalArgumentException.
     */
    override fun getLayoutResId(viewType: Int): Int = when (viewType) {
        1 -> R.layout.item_match_date
        3 -> R.layout.item_match_live
        7 -> R.layout.item_match_live_double
        10 -> R.layout.item_no_data
        else -> throw IllegalArgumentException("Unknown type $viewType")
    }


    companion object {

        /**
         * Fills a singles card from the first player of each team only. Everything after the
         * isDetails block runs in both modes, so list and details cards share the status, score
         * and styling logic.
         */
        fun bindSingleMatch(
            match: Match,
            bindings: ItemMatchLiveBinding,
            context: Context,
            isDetails: Boolean = false,
            isShowCourtName: Boolean = true
        ) {
            // Details mode clears the START_OF anchor (a subject of 0 removes that rule) and pins
            // the type and info views to the parent end with centred gravity. It then hides the
            // details view and shows the start time and the scheduled date.
            if (isDetails) {
                bindings.let {
                    val params1 = it.matchTypeLayout.layoutParams as RelativeLayout.LayoutParams
                    params1.addRule(RelativeLayout.START_OF, 0)
                    params1.addRule(RelativeLayout.ALIGN_PARENT_END)
                    it.matchTypeLayout.layoutParams = params1
                    it.matchTypeLayout.gravity = Gravity.CENTER_HORIZONTAL

                    val params = it.info.layoutParams as RelativeLayout.LayoutParams
                    params.addRule(RelativeLayout.START_OF, 0)
                    params.addRule(RelativeLayout.ALIGN_PARENT_END)
                    it.info.layoutParams = params
                    it.info.gravity = Gravity.CENTER_HORIZONTAL
                    it.details.visibility = View.GONE
                    // With no start date the start time is hidden. Otherwise a non-empty
                    // startingAt picks the "start at" string and an empty or null one picks the
                    // "not before" string, each followed by the formatted time.
                    if (match.date?.startDate == null) {
                        it.startTime.visibility = View.GONE
                    } else {
                        it.startTime.visibility = View.VISIBLE
                        // The pattern quotes the h, so it appears literally between the hours and
                        // the minutes.
                        val date = DateUtils.formatTime(match.date!!.startDate!!, "HH'h'mm")
                        if (!TextUtils.isEmpty(match.date?.startingAt))
                            it.startTime.text = context.getString(R.string.match_start_at) + " " + date
                        else
                            it.startTime.text = context.getString(R.string.match_start_not_before) + " " + date
                    }
                    // A result of 0 from parseDate means no usable schedule. In that case the date
                    // view keeps whatever text and visibility it already had.
                    val milli: Long = DateUtils.parseDate(match.date?.dateSchedule, "yyyyMMdd")
                    if (milli != 0L) {
                        it.date.text = DateUtils.formatMatchDate(milli, DateUtils.getDateFormatByLocale())
                        it.date.visibility = View.VISIBLE
                    }
                }
            }

            // The cast requires typeLabel to be a non-null String; otherwise binding throws.
            bindings.matchType.text = (match.typeLabel as String).trim()
            bindings.round.text = com.galvimex.dradato.utils.AppUtils.capitalize(match.roundLabel)
            val time = match.date?.time
            // Builds "<court> - <status> <time part>". The status label comes from MatchStatusEnum
            // and is empty for an unknown code, and the time part is "- <time>" or empty. For the
            // capitalized court X, status Y and an empty time, the result is "X - Y " with a
            // trailing space. With the court name hidden, it is "Y - <time>" or "Y ".
            val court = run {
                val matchTime = BaseMatchesAdapter.getMatchTime(time)
                if (isShowCourtName) {
                    com.galvimex.dradato.utils.AppUtils.capitalize(match.courtName) + " " + "- " + MatchStatusEnum.getStatus(match.status)
                        ?.let {
                            context.resources.getString(
                                it.label
                            )
                        }.orEmpty() + " " + (if (matchTime.isEmpty()) "" else "- $matchTime")
                } else {
                    MatchStatusEnum.getStatus(match.status)?.let {
                        context.resources.getString(
                            it.label
                        )
                    }.orEmpty() + " " + (if (matchTime.isEmpty()) "" else "- $matchTime")
                }
            }
            bindings.info.text = court
            bindings.details.color = ContextCompat.getColor(context, R.color.app_black)
            // Interrupted and to-finish matches grey out the info line and the current points. All
            // other statuses use black info and light brown points. Both branches set a color, so
            // a recycled row never keeps the previous match's color.
            if (match.status == MatchStatusEnum.INTERRUPTED.code || match.status == MatchStatusEnum.TO_FINISH.code)
                bindings.info.setTextColor(ContextCompat.getColor(context, R.color.app_gray))
            else
                bindings.info.setTextColor(ContextCompat.getColor(context, R.color.app_black))

            if (match.status == MatchStatusEnum.INTERRUPTED.code || match.status == MatchStatusEnum.TO_FINISH.code) {
                bindings.pointA.setTextColor(ContextCompat.getColor(context, R.color.app_gray))
                bindings.pointB.setTextColor(ContextCompat.getColor(context, R.color.app_gray))
            } else {
                bindings.pointA.setTextColor(ContextCompat.getColor(context, R.color.app_brown_light))
                bindings.pointB.setTextColor(ContextCompat.getColor(context, R.color.app_brown_light))
            }

            // A seed of 0 or a missing team means unseeded and gives a single space; seed 3 gives
            // " [3]". The doubles binder uses an empty string instead.
            val playerARank = if (match.teamA != null && match.teamA!!.seed != 0) String.format(
                " [%d]",
                match.teamA!!.seed
            ) else " "
            val playerBRank = if (match.teamB != null && match.teamB!!.seed != 0) String.format(" [%d]", match.teamB!!.seed) else " "
            bindings.rankingPlayerA.text = playerARank
            bindings.rankingPlayerB.text = playerBRank

            // The service marker shows only when the team's first player exists and has service
            // set; otherwise it is hidden.
            if (match.teamA?.player1?.service != null && match.teamA!!.player1!!.service) {
                bindings.servicePlayerA.visibility = View.VISIBLE
            } else {
                bindings.servicePlayerA.visibility = View.GONE
            }
            if (match.teamB?.player1?.service != null && match.teamB!!.player1!!.service) {
                bindings.servicePlayerB.visibility = View.VISIBLE
            } else {
                bindings.servicePlayerB.visibility = View.GONE
            }

            // Flags and icons come from the first player only. A null team or player passes null
            // through to CountryUtils and ImageUtils.
            val countryFlagA = CountryUtils.getCountryFlag(match.teamA?.player1?.country)
            val countryFlagB = CountryUtils.getCountryFlag(match.teamB?.player1?.country)

            ImageUtils.loadFitCenter(bindings.flagPlayerA, countryFlagA)
            ImageUtils.loadFitCenter(bindings.flagPlayerB, countryFlagB)

            ImageUtils.loadPlayerIcon(bindings.imagePlayerA, match.teamA?.player1?.thumb, match.teamA?.player1?.sex)
            ImageUtils.loadPlayerIcon(bindings.imagePlayerB, match.teamB?.player1?.thumb, match.teamB?.player1?.sex)

            bindings.namePlayerA.text = com.galvimex.dradato.utils.AppUtils.capitalizeShortName(match.teamA?.player1?.shortName)
            bindings.namePlayerB.text = com.galvimex.dradato.utils.AppUtils.capitalizeShortName(match.teamB?.player1?.shortName)

            // A missing score or point leaves the point views empty.
            bindings.pointA.text = match.score?.point?.pointA
            bindings.pointB.text = match.score?.point?.pointB

            // Each set column gets one call per team. handleSetLiveScore decides from the size of
            // the set list whether the column counts as finished, current or not yet played.
            handleSetLiveScore(bindings.teamASet1, match, 1, BaseMatchesAdapter.TEAM_A)
            handleSetLiveScore(bindings.teamBSet1, match, 1, BaseMatchesAdapter.TEAM_B)

            handleSetLiveScore(bindings.teamASet2, match, 2, BaseMatchesAdapter.TEAM_A)
            handleSetLiveScore(bindings.teamBSet2, match, 2, BaseMatchesAdapter.TEAM_B)

            handleSetLiveScore(bindings.teamASet3, match, 3, BaseMatchesAdapter.TEAM_A)
            handleSetLiveScore(bindings.teamBSet3, match, 3, BaseMatchesAdapter.TEAM_B)

            handleSetLiveScore(bindings.teamASet4, match, 4, BaseMatchesAdapter.TEAM_A)
            handleSetLiveScore(bindings.teamBSet4, match, 4, BaseMatchesAdapter.TEAM_B)

            handleSetLiveScore(bindings.teamASet5, match, 5, BaseMatchesAdapter.TEAM_A)
            handleSetLiveScore(bindings.teamBSet5, match, 5, BaseMatchesAdapter.TEAM_B)
        }

        /**
         * Follows the same flow as bindSingleMatch for a doubles card. It fills both players of
         * each team, shows the team seed beside each partner and uses an empty string, not a
         * space, when the team is unseeded.
         */
        fun bindDoubleMatch(
            match: Match,
            bindings: ItemMatchLiveDoubleBinding,
            context: Context,
            isDetails: Boolean = false,
            isShowCourtName: Boolean = true
        ) {
            if (isDetails) {
                bindings.let {
                    val params1 = it.matchTypeLayout.layoutParams as RelativeLayout.LayoutParams
                    params1.addRule(RelativeLayout.START_OF, 0)
                    params1.addRule(RelativeLayout.ALIGN_PARENT_END)
                    it.matchTypeLayout.layoutParams = params1
                    it.matchTypeLayout.gravity = Gravity.CENTER_HORIZONTAL

                    val params = it.info.layoutParams as RelativeLayout.LayoutParams
                    params.addRule(RelativeLayout.START_OF, 0)
                    params.addRule(RelativeLayout.ALIGN_PARENT_END)
                    it.info.layoutParams = params
                    it.info.gravity = Gravity.CENTER_HORIZONTAL
                    it.details.visibility = View.GONE
                    if (match.date?.startDate == null) {
                        it.startTime.visibility = View.GONE
                    } else {
                        it.startTime.visibility = View.VISIBLE
                        val date = DateUtils.formatTime(match.date!!.startDate!!, "HH'h'mm")
                        if (!TextUtils.isEmpty(match.date?.startingAt))
                            it.startTime.text = context.getString(R.string.match_start_at) + " " + date
                        else
                            it.startTime.text = context.getString(R.string.match_start_not_before) + " " + date
                    }
                    val milli: Long = DateUtils.parseDate(match.date?.dateSchedule, "yyyyMMdd")
                    if (milli != 0L) {
                        it.date.text = DateUtils.formatMatchDate(milli, DateUtils.getDateFormatByLocale())
                        it.date.visibility = View.VISIBLE
                    }
                }
            }

            bindings.matchType.text = (match.typeLabel as String).trim()
            bindings.round.text = com.galvimex.dradato.utils.AppUtils.capitalize(match.roundLabel)

            val time = match.date?.time
            val court = run {
                val matchTime = BaseMatchesAdapter.getMatchTime(time)
                if (isShowCourtName) {
                    com.galvimex.dradato.utils.AppUtils.capitalize(match.courtName) + " " + "- " + MatchStatusEnum.getStatus(match.status)
                        ?.let {
                            context.resources.getString(
                                it.label
                            )
                        }.orEmpty() + " " + (if (matchTime.isEmpty()) "" else "- $matchTime")
                } else {
                    MatchStatusEnum.getStatus(match.status)?.let {
                        context.resources.getString(
                            it.label
                        )
                    }.orEmpty() + " " + (if (matchTime.isEmpty()) "" else "- $matchTime")
                }
            }
            bindings.info.text = court
            bindings.details.color = ContextCompat.getColor(context, R.color.app_black)
            if (match.status == MatchStatusEnum.INTERRUPTED.code || match.status == MatchStatusEnum.TO_FINISH.code)
                bindings.info.setTextColor(ContextCompat.getColor(context, R.color.app_gray))
            else
                bindings.info.setTextColor(ContextCompat.getColor(context, R.color.app_black))

            if (match.status == MatchStatusEnum.INTERRUPTED.code || match.status == MatchStatusEnum.TO_FINISH.code) {
                bindings.pointA.setTextColor(ContextCompat.getColor(context, R.color.app_gray))
                bindings.pointB.setTextColor(ContextCompat.getColor(context, R.color.app_gray))
            } else {
                bindings.pointA.setTextColor(ContextCompat.getColor(context, R.color.app_brown_light))
                bindings.pointB.setTextColor(ContextCompat.getColor(context, R.color.app_brown_light))
            }

            val countryFlagA1 = CountryUtils.getCountryFlag(match.teamA?.player1?.country)
            val countryFlagA2 = CountryUtils.getCountryFlag(match.teamA?.player2?.country)
            val countryFlagB1 = CountryUtils.getCountryFlag(match.teamB?.player1?.country)
            val countryFlagB2 = CountryUtils.getCountryFlag(match.teamB?.player2?.country)
            ImageUtils.loadFitCenter(bindings.flagA1, countryFlagA1)
            ImageUtils.loadFitCenter(bindings.flagA2, countryFlagA2)
            ImageUtils.loadFitCenter(bindings.flagB1, countryFlagB1)
            ImageUtils.loadFitCenter(bindings.flagB2, countryFlagB2)

            bindings.nameA1.text = com.galvimex.dradato.utils.AppUtils.capitalizeShortName(match.teamA?.player1?.shortName)
            bindings.nameA2.text = com.galvimex.dradato.utils.AppUtils.capitalizeShortName(match.teamA?.player2?.shortName)
            bindings.nameB1.text = com.galvimex.dradato.utils.AppUtils.capitalizeShortName(match.teamB?.player1?.shortName)
            bindings.nameB2.text = com.galvimex.dradato.utils.AppUtils.capitalizeShortName(match.teamB?.player2?.shortName)

            val rankingA =
                if (match.teamA != null && match.teamA!!.seed != 0) String.format(" [%d]", match.teamA!!.seed) else ""
            val rankingB =
                if (match.teamB != null && match.teamB!!.seed != 0) String.format(" [%d]", match.teamB!!.seed) else ""
            // Both partners display the same team seed.
            bindings.rankingA1.text = rankingA
            bindings.rankingA2.text = rankingA
            bindings.rankingB1.text = rankingB
            bindings.rankingB2.text = rankingB

            // Each marker checks its own player object, so each partner's marker reflects that
            // partner's own service flag.
            bindings.serviceA1.visibility = if (match.teamA?.player1 != null && match.teamA!!.player1!!.service) View.VISIBLE else View.GONE
            bindings.serviceA2.visibility = if (match.teamA?.player2 != null && match.teamA!!.player2!!.service) View.VISIBLE else View.GONE
            bindings.serviceB1.visibility = if (match.teamB?.player1 != null && match.teamB!!.player1!!.service) View.VISIBLE else View.GONE
            bindings.serviceB2.visibility = if (match.teamB?.player2 != null && match.teamB!!.player2!!.service) View.VISIBLE else View.GONE

            bindings.pointA.text = match.score?.point?.pointA
            bindings.pointB.text = match.score?.point?.pointB

            handleSetLiveScore(bindings.teamASet1, match, 1, BaseMatchesAdapter.TEAM_A)
            handleSetLiveScore(bindings.teamBSet1, match, 1, BaseMatchesAdapter.TEAM_B)

            handleSetLiveScore(bindings.teamASet2, match, 2, BaseMatchesAdapter.TEAM_A)
            handleSetLiveScore(bindings.teamBSet2, match, 2, BaseMatchesAdapter.TEAM_B)

            handleSetLiveScore(bindings.teamASet3, match, 3, BaseMatchesAdapter.TEAM_A)
            handleSetLiveScore(bindings.teamBSet3, match, 3, BaseMatchesAdapter.TEAM_B)

            handleSetLiveScore(bindings.teamASet4, match, 4, BaseMatchesAdapter.TEAM_A)
            handleSetLiveScore(bindings.teamBSet4, match, 4, BaseMatchesAdapter.TEAM_B)

            handleSetLiveScore(bindings.teamASet5, match, 5, BaseMatchesAdapter.TEAM_A)
            handleSetLiveScore(bindings.teamBSet5, match, 5, BaseMatchesAdapter.TEAM_B)
        }

        /**
         * Writes one team's score for one set into a cell and styles it. The size of the set list
         * marks the set in play: the column whose number equals the size is treated as current,
         * and every other column goes through the selection and setStyleTableCell path.
         */
        private fun handleSetLiveScore(view: TextView, match: Match, setNumber: Int, team: String) {
            // The set is looked up by its number field, not its index, and only when the list
            // holds at least setNumber entries. With three sets listed, columns 1 to 3 find their
            // set if one carries that number, while columns 4 and 5 get null and show "-".
            val set = if (match.score?.sets == null || match.score?.sets?.isEmpty()!! || match.score?.sets!!.size < setNumber)
                null
            else
                match.score?.sets?.firstOrNull { it.number?.toInt() == setNumber }

            // A missing set or team score becomes "-", which the comparisons below treat as no
            // score.
            val setA = set?.teamA?.toString() ?: "-"
            val setB = set?.teamB?.toString() ?: "-"

            // This branch covers every column except the one whose number equals the list size.
            // That includes columns not yet played and the case of no set list at all.
            if (match.score?.sets == null || (match.score?.sets != null && match.score?.sets!!.size != setNumber)) {
                if (team == TEAM_A) {
                    // A tie-break adds the team's tie-break points as a small superscript after
                    // the games, rendered as a spannable from HTML. A "-" score never gets one.
                    if (setA != "-" && set?.tieBreak != null) {
                        view.setText(Html.fromHtml("$setA<font><small><sup>"
                                + set.tieBreak!!.teamA + "</sup><small></font>"), TextView.BufferType.SPANNABLE)
                    } else {
                        view.text = setA
                    }
                    // The cell is selected only when both scores exist and this team's games are
                    // strictly higher, for example 6 against 4. A 6-6 score or a missing score
                    // leaves it unselected. The selection then drives setStyleTableCell.
                    view.isSelected = setA != "-" && setB != "-" && setA.toInt() > setB.toInt()
                    setStyleTableCell(view, match)
                } else if (team == TEAM_B) {
                    if (setB != "-" && set?.tieBreak != null) {
                        view.setText(Html.fromHtml("$setB<font><small><sup>"
                                + set.tieBreak!!.teamB + "</sup><small></font>"), TextView.BufferType.SPANNABLE)
                    } else {
                        view.text = setB
                    }
                    view.isSelected = setA != "-" && setB != "-" && setB.toInt() > setA.toInt()
                    setStyleTableCell(view, match)
                }
            } else {
                // The set in play is never highlighted as won, whatever its current score. It gets
                // bold text on the plain cell background: grey when the match is interrupted or to
                // finish, light brown otherwise.
                view.isSelected = false
                if (team == TEAM_A) {
                    if (setA != "-" && set?.tieBreak != null) {
                        view.setText(Html.fromHtml("$setA<font><small><sup>"
                                + set.tieBreak!!.teamA + "</sup><small></font>"), TextView.BufferType.SPANNABLE)
                    } else {
                        view.text = setA
                    }

                } else if (team == TEAM_B) {
                    if (setB != "-" && set?.tieBreak != null) {
                        view.setText(Html.fromHtml("$setB<font><small><sup>"
                                + set.tieBreak!!.teamB + "</sup><small></font>"), TextView.BufferType.SPANNABLE)
                    } else {
                        view.text = setB
                    }
                }
                // The text appearance is applied before the color, so the explicit color is the
                // one that remains.
                view.setTextAppearance(view.context, R.style.TextAppearance_Bold_Small)
                view.setBackgroundResource(R.drawable.table_cell_bg)
                if (match.status == MatchStatusEnum.INTERRUPTED.code || match.status == MatchStatusEnum.TO_FINISH.code) {
                    view.setTextColor(ContextCompat.getColor(view.context, R.color.app_gray))
                } else {
                    view.setTextColor(ContextCompat.getColor(view.context, R.color.app_brown_light))
                }
            }
        }

        /**
         * Styles a finished or unplayed set cell from its selected flag. A won set shows white
         * bold text on a brown background while the match is live, and on a grey one for any other
         * status. An unselected cell gets regular grey text on the plain background. Every branch
         * sets appearance, color and background, so a recycled cell keeps none of its earlier
         * style.
         */
        private fun setStyleTableCell(view: TextView, match: Match) {
            if (view.isSelected) {
                if (match.status == MatchStatusEnum.LIVE.code) {
                    view.setTextAppearance(view.context, R.style.TextAppearance_Bold_Small)
                    view.setTextColor(ContextCompat.getColor(view.context, R.color.app_white))
                    view.setBackgroundResource(R.drawable.table_cell_bg_brown)
                } else {
                    view.setTextAppearance(view.context, R.style.TextAppearance_Bold_Small)
                    view.setTextColor(ContextCompat.getColor(view.context, R.color.app_white))
                    view.setBackgroundResource(R.drawable.table_cell_bg_gray)
                }
            } else {
                view.setTextAppearance(view.context, R.style.TextAppearance_Regular_Small)
                view.setTextColor(ContextCompat.getColor(view.context, R.color.app_gray))
                view.setBackgroundResource(R.drawable.table_cell_bg)
            }
        }
    }
}
