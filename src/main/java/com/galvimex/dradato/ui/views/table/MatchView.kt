/*
 * Renders one match cell of a bracket table as a FrameLayout inflated from view_match_table.
 * setData is the only public entry point, and it drives every private helper in a fixed sequence.
 * The helpers fill in player names, seeds, entry statuses and flags, size the cell for one or two
 * players per team, and colour both team rows by match status and winner. They also show or hide
 * the connector lines from the cell's round and its index in that round. Most helpers set their
 * views in every branch, so calling setData again for another match overwrites the earlier state.
 * Name widths are capped in a posted block because they depend on the measured widths of sibling
 * views.
 */
package com.galvimex.dradato.ui.views.table

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.galvimex.dradato.R
import com.galvimex.dradato.models.matches.Match
import com.galvimex.dradato.models.matches.Player
import com.galvimex.dradato.models.matches.Team
import com.galvimex.dradato.ui.main.matches.enums.MatchStatusEnum
import com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum
import com.galvimex.dradato.ui.main.tables.MatchItem
import com.galvimex.dradato.ui.views.match.MatchDetailsButton
import sizes.MatchDetailsSize
import com.galvimex.dradato.utils.AppUtils
import com.galvimex.dradato.utils.CountryUtils
import com.galvimex.dradato.utils.ImageUtils

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.android.synthetic.main.view_match_table.view.*

class MatchView : FrameLayout {

    // Each constructor inflates the same layout into this view and switches it to a software
    // layer, so the cell is drawn by the CPU into an off-screen bitmap.
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_match_table, this)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.view_match_table, this)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.view_match_table, this)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    // margin becomes the container's right margin. roundPosition 0 marks the first column,
    // isLastRound hides the right-hand connectors, and the parity of itemPosition picks the
    // vertical connector.
    fun setData(
        matchItem: MatchItem,
        roundPosition: Int,
        itemPosition: Int,
        isLastRound: Boolean,
        margin: Int
    ) {
        (container.layoutParams as FrameLayout.LayoutParams).rightMargin = margin
        // This flag is computed once and passed on, so height, text, colours and row visibility
        // all agree on whether a team shows one row or two.
        val isSingleType = MatchTypesEnum.isSingleType(matchItem.match.type)
        setTitle(matchItem.match)
        setContainerHeight(isSingleType)
        setPlayersData(matchItem.match, isSingleType)
        setColorViews(matchItem.match, isSingleType)
        // This call only queues work, so the widths it uses are read later, not at this point in
        // setData.
        setMaxWidthOfPlayersName()
        isVisibleViews(isSingleType)
        isVisibleLines(roundPosition, isLastRound, itemPosition)
        isEnableMatchView(matchItem.match)
    }

    private fun setMaxWidthOfPlayersName() {
        // Posting defers the reads until a later pass on the UI thread, when child widths are
        // expected to be measured. For example, a 300px row with a 40px ranking, a 24px flag and
        // an 8px m0 gives the name a maxWidth of 228px.
        matchContainer.post {
            firstPlayerFirstTeamName.maxWidth =
                firstPlayerFirstTeam.width -
                        firstPlayerFirstTeamRanking.width -
                        firstPlayerFirstTeamFlag.width -
                        resources.getDimensionPixelSize(R.dimen.m0)

            secondPlayerFirstTeamName.maxWidth =
                secondPlayerFirstTeam.width -
                        secondPlayerFirstTeamRanking.width -
                        secondPlayerFirstTeamFlag.width -
                        resources.getDimensionPixelSize(R.dimen.m0)

            firstPlayerSecondTeamName.maxWidth =
                firstPlayerSecondTeam.width -
                        firstPlayerSecondTeamRanking.width -
                        firstPlayerSecondTeamFlag.width -
                        resources.getDimensionPixelSize(R.dimen.m0)

            secondPlayerSecondTeamName.maxWidth =
                secondPlayerSecondTeam.width -
                        secondPlayerSecondTeamRanking.width -
                        secondPlayerSecondTeamFlag.width -
                        resources.getDimensionPixelSize(R.dimen.m0)
        }
    }

    // The title row is visible only for FINISHED (green) and LIVE (brown). The status text comes
    // from the enum's label resource, and the details button is set to MEDIUM. For any other
    // status, only the title is hidden; details and status keep whatever they last held.
    private fun setTitle(item: Match) {
        when (MatchStatusEnum.getStatus(item.status)) {
            MatchStatusEnum.FINISHED -> {
                title.visibility = View.VISIBLE
                details.size = MatchDetailsSize.MEDIUM
                status.text = MatchStatusEnum.getStatus(item.status)?.label?.let { context.resources.getString(it) }.toString()
                details.color = ContextCompat.getColor(context, R.color.app_green)
                status.setTextColor(ContextCompat.getColor(context, R.color.app_green))
            }
            MatchStatusEnum.LIVE -> {
                title.visibility = View.VISIBLE
                details.size = MatchDetailsSize.MEDIUM
                status.text = MatchStatusEnum.getStatus(item.status)?.label?.let { context.resources.getString(it) }.toString()
                details.color = ContextCompat.getColor(context, R.color.app_brown)
                status.setTextColor(ContextCompat.getColor(context, R.color.app_brown))
            }
            else -> {
                title.visibility = View.GONE
            }
        }
    }

    // Assigning layoutParams.height directly does not trigger a relayout on its own, so
    // requestLayout follows it.
    private fun setContainerHeight(isSingleType: Boolean) {
        container.layoutParams.height = if (isSingleType)
            resources.getDimensionPixelSize(R.dimen.default_table_match_view_height)
        else
            resources.getDimensionPixelSize(R.dimen.default_table_match_view_height_double)

        container.requestLayout()
    }

    // GONE, rather than INVISIBLE, removes the second-player rows from layout in a singles match,
    // which matches the shorter container height.
    private fun isVisibleViews(isSingleType: Boolean) {
        if (isSingleType) {
            secondPlayerFirstTeam.visibility = View.GONE
            secondPlayerSecondTeam.visibility = View.GONE
        } else {
            secondPlayerFirstTeam.visibility = View.VISIBLE
            secondPlayerSecondTeam.visibility = View.VISIBLE
        }
    }


    // Here the raw status code is compared, not getStatus. The cell is enabled for FINISHED, LIVE
    // and INTERRUPTED; every other code, including unknown ones, disables it.
    private fun isEnableMatchView(item: Match) {
        when {
            item.status == MatchStatusEnum.FINISHED.code -> matchContainer.isEnabled = true
            item.status == MatchStatusEnum.LIVE.code -> matchContainer.isEnabled = true
            item.status == MatchStatusEnum.INTERRUPTED.code -> matchContainer.isEnabled = true
            else -> matchContainer.isEnabled = false
        }
    }

    // For FINISHED, the winning side gets the light green background with white text, and the
    // other side gets white with black. A teamA winner flag that is null or false highlights team
    // B. LIVE paints both sides brown with white text, and every other status resets both sides to
    // white and black.
    private fun setColorViews(item: Match, isSingleType: Boolean) {
        when (MatchStatusEnum.getStatus(item.status)) {
            MatchStatusEnum.FINISHED -> {
                details.color = ContextCompat.getColor(context, R.color.app_green)
                status.setTextColor(ContextCompat.getColor(context, R.color.app_green))
                // Only an explicit true selects team A, so a finished match without winner data
                // still highlights the second team.
                if (item.teamA?.winner == true) {
                    firstTeam.setBackgroundResource(R.drawable.table_cell_bg_green_light)
                    secondTeam.setBackgroundResource(R.drawable.table_cell_bg_white)
                    setFirstTeamTextColor(ContextCompat.getColor(context, R.color.app_white), isSingleType)
                    setSecondTeamTextColor(ContextCompat.getColor(context, R.color.app_black), isSingleType)
                } else {
                    firstTeam.setBackgroundResource(R.drawable.table_cell_bg_white)
                    secondTeam.setBackgroundResource(R.drawable.table_cell_bg_green_light)
                    setFirstTeamTextColor(ContextCompat.getColor(context, R.color.app_black), isSingleType)
                    setSecondTeamTextColor(ContextCompat.getColor(context, R.color.app_white), isSingleType)
                }
            }
            MatchStatusEnum.LIVE -> {
                firstTeam.setBackgroundResource(R.drawable.table_cell_bg_brown)
                secondTeam.setBackgroundResource(R.drawable.table_cell_bg_brown)
                setFirstTeamTextColor(ContextCompat.getColor(context, R.color.app_white), isSingleType)
                setSecondTeamTextColor(ContextCompat.getColor(context, R.color.app_white), isSingleType)
            }
            else -> {
                firstTeam.setBackgroundResource(R.drawable.table_cell_bg_white)
                secondTeam.setBackgroundResource(R.drawable.table_cell_bg_white)
                setFirstTeamTextColor(ContextCompat.getColor(context, R.color.app_black), isSingleType)
                setSecondTeamTextColor(ContextCompat.getColor(context, R.color.app_black), isSingleType)
            }
        }
    }

    // resId holds a colour value already resolved by ContextCompat.getColor, not a resource id.
    // Second-player views are recoloured only for doubles, since in singles they are hidden.
    private fun setFirstTeamTextColor(resId: Int, isSingleType: Boolean) {
        with(firstPlayerFirstTeamName) { firstPlayerFirstTeamName.setTextColor(resId) }
        with(firstPlayerFirstTeamRanking) { firstPlayerFirstTeamRanking.setTextColor(resId) }
        with(firstPlayerFirstTeamEntryStatus) { firstPlayerFirstTeamEntryStatus.setTextColor(resId) }
        if (!isSingleType) {
            with(secondPlayerFirstTeamName) { secondPlayerFirstTeamName.setTextColor(resId) }
            with(secondPlayerFirstTeamRanking) { secondPlayerFirstTeamRanking.setTextColor(resId) }
            with(secondPlayerFirstTeamEntryStatus) { secondPlayerFirstTeamEntryStatus.setTextColor(resId) }
        }
    }

    private fun setSecondTeamTextColor(resId: Int, isSingleType: Boolean) {
        with(firstPlayerSecondTeamName) { firstPlayerSecondTeamName.setTextColor(resId) }
        with(firstPlayerSecondTeamRanking) { firstPlayerSecondTeamRanking.setTextColor(resId) }
        with(firstPlayerSecondTeamEntryStatus) { firstPlayerSecondTeamEntryStatus.setTextColor(resId) }
        if (!isSingleType) {
            with(secondPlayerSecondTeamName) { secondPlayerSecondTeamName.setTextColor(resId) }
            with(secondPlayerSecondTeamRanking) { secondPlayerSecondTeamRanking.setTextColor(resId) }
            with(secondPlayerSecondTeamEntryStatus) { secondPlayerSecondTeamEntryStatus.setTextColor(resId) }
        }
    }

    // Seed and entry status belong to the team, so in doubles both rows of a team repeat the same
    // values. Only the name and flag differ per player.
    private fun setPlayersData(match: Match, isSingleType: Boolean) {
        firstPlayerFirstTeamName.text = getPlayerName(match.teamA?.player1)
        firstPlayerSecondTeamName.text = getPlayerName(match.teamB?.player1)
        firstPlayerFirstTeamRanking.text = getTeamRanking(match.teamA)
        firstPlayerSecondTeamRanking.text = getTeamRanking(match.teamB)
        firstPlayerFirstTeamEntryStatus.text = getTeamEntryStatus(match.round, match.teamA?.entryStatus)
        firstPlayerSecondTeamEntryStatus.text = getTeamEntryStatus(match.round, match.teamB?.entryStatus)
        firstPlayerFirstTeamFlag.loadFlag(getCountryFlag(match.teamA?.player1?.country))
        firstPlayerSecondTeamFlag.loadFlag(getCountryFlag(match.teamB?.player1?.country))
        if (!isSingleType) {
            secondPlayerFirstTeamName.text = getPlayerName(match.teamA?.player2)
            secondPlayerSecondTeamName.text = getPlayerName(match.teamB?.player2)
            secondPlayerFirstTeamRanking.text = getTeamRanking(match.teamA)
            secondPlayerSecondTeamRanking.text = getTeamRanking(match.teamB)
            secondPlayerFirstTeamEntryStatus.text = getTeamEntryStatus(match.round, match.teamA?.entryStatus)
            secondPlayerSecondTeamEntryStatus.text = getTeamEntryStatus(match.round, match.teamB?.entryStatus)
            secondPlayerFirstTeamFlag.loadFlag(getCountryFlag(match.teamA?.player2?.country))
            secondPlayerSecondTeamFlag.loadFlag(getCountryFlag(match.teamB?.player2?.country))
        }
    }

    // Round 0 uses INVISIBLE, so the left line keeps its space and the cell stays aligned with
    // later columns. A final cell drops all right-hand connectors. Otherwise an even index shows
    // the bottom vertical line and an odd index shows the top one, so items 0 and 1 draw toward
    // each other.
    private fun isVisibleLines(roundNumber: Int, isFinal: Boolean, matchNumberInRound: Int) {
        if (roundNumber.equals(0)) {
            leftHorizontalLine.visibility = View.INVISIBLE
        } else {
            leftHorizontalLine.visibility = View.VISIBLE
        }
        if (isFinal) {
            rightHorizontalLine.visibility = View.GONE
            verticalBottomLine.visibility = View.GONE
            verticalTopLine.visibility = View.GONE
        } else {
            rightHorizontalLine.visibility = View.VISIBLE
            if (matchNumberInRound % 2 == 0) {
                verticalBottomLine.visibility = View.VISIBLE
                verticalTopLine.visibility = View.GONE
            } else {
                verticalBottomLine.visibility = View.GONE
                verticalTopLine.visibility = View.VISIBLE
            }
        }
    }

    // An empty result from capitalizeShortName, including the case of a null player, is shown as
    // "-".
    private fun getPlayerName(player: Player?): String {
        val playerName = AppUtils.capitalizeShortName(player?.shortName)
        return if (playerName.isNotEmpty()) {
            playerName
        } else {
            "-"
        }
    }

    // A seed that is null or 0 shows nothing, while seed 5 shows "[5]".
    private fun getTeamRanking(team: Team?): String {
        return if (team?.seed == null || team.seed == 0) "" else "[${team.seed}]"
    }

    // Entry status appears only in round 1. For example, round 1 with "Q" gives "[Q]", but round 2
    // with "Q" gives "" and so does round 1 with null.
    private fun getTeamEntryStatus(round: Int?, entryStatus: String?): String {
        return if (round == 1 && !entryStatus.isNullOrEmpty()) {
            "[$entryStatus]"
        } else {
            ""
        }
    }

    // This wraps CountryUtils.getCountryFlag, and its result is what loadFlag passes on as the
    // image to load.
    private fun getCountryFlag(countryCode: String?): String {
        return CountryUtils.getCountryFlag(countryCode)
    }

    // The view and the flag value are passed to ImageUtils together with a solid ColorDrawable in
    // bg_flag_placeholder_color as the placeholder argument.
    private fun CircleImageView.loadFlag(flag: String?) {
        ImageUtils.loadFitCenterCircleCrop(
            this,
            flag,
            ColorDrawable(ContextCompat.getColor(context, R.color.bg_flag_placeholder_color))
        )
    }
}
