/*
 * Draws one match of a tournament bracket: two teams of up to two players each, a status title,
 * and the connector lines to neighbouring matches. bindMatch is the entry point and fills the view
 * in steps: margin and height, title, player rows, status colours, winner accessibility labels,
 * then line visibility. Colour and text weight come from the match status through
 * setFirstTeamBackground and setSecondTeamBackground, which can also be called directly.
 * onSizeChanged caps each player's name width so the flag, seed and entry status stay visible.
 */
package com.galvimex.dradato.ui.views.table

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import app.ui.binding.MatchItemBindingBase
import com.bumptech.glide.UiHelpers
import com.galvimex.androlandgarros.R
import details.MatchDetailsSize
import app.events.ImageLoader
import com.galvimex.dradato.utils.AppUtils
import app.schedule2.Match
import app.schedule2.Player
import app.schedule2.Team
import status.MediaKind

class DrawsMatchView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the layout becomes this FrameLayout's child; the details
     * button is styled once here and bindMatch does not change it.
     */
    private val binding = DataBindingUtil.inflate<MatchItemBindingBase>(
        LayoutInflater.from(context), R.layout.view_match_draws, this, true
    ).apply {
        detailsButton.run {
            color = context.getColor(R.color.draws_match_details_content_color)
            size = MatchDetailsSize.MEDIUM
            setIconVisible(false)
        }
    }

    private companion object {
        @JvmStatic
        fun updateNameMaxWidth(
            container: LinearLayout,
            flagView: ImageView,
            nameView: TextView,
            rankingView: TextView,
            entryStatusView: TextView
        ) {
            // Width left for the name after the row's other three views; for example, a 300 px
            // container minus a 24 px flag, a 40 px seed and a 30 px entry status leaves 206 px.
            // It uses measured widths, so it only holds after a measure pass.
            val spaceForTextView = container.measuredWidth - flagView.measuredWidth -
                rankingView.measuredWidth - entryStatusView.measuredWidth
            // Assigned only on change, because setting maxWidth makes the TextView request a new
            // layout.
            if (nameView.maxWidth != spaceForTextView) nameView.maxWidth = spaceForTextView
        }

        @JvmStatic
        fun TextView.setTextStyleAndColor(
            rankingView: TextView,
            entryStatusView: TextView,
            @ColorInt color: Int,
            isWinner: Boolean
        ) {
            // Winners get the regular style, others the light one.
            setTextAppearance(
                if (isWinner) R.style.TextAppearance_Regular
                else R.style.TextAppearance_Light
            )
            // The colour is set after the appearance, so any colour the style carries is
            // overwritten; seed and entry status share the name's colour.
            setTextColor(color)
            rankingView.setTextColor(color)
            entryStatusView.setTextColor(color)
        }

        @JvmStatic
        fun TextView.bindPlayer(
            rankingView: TextView,
            entryStatusView: TextView,
            flagView: ImageView,
            round: Int,
            team: Team?,
            player: Player?
        ) {
            val playerName = AppUtils.capitalizeShortName(player?.shortName)
            // An empty result from capitalizeShortName is shown as "-".
            text = if (playerName.isEmpty()) "-" else playerName
            // The seed comes from the team, so both players of a doubles team show the same seed;
            // seed 5 gives "[5]", while a null team or seed 0 leaves it blank.
            rankingView.text = if (team == null || team.seed == 0) "" else "[${team.seed}]"
            val entryStatus = team?.entryStatus
            // Entry status is shown only in round 1 and only when non-empty, wrapped in brackets
            // like the seed.
            entryStatusView.text = if (round == 1 &&
                !entryStatus.isNullOrEmpty()
            ) "[$entryStatus]" else ""
            ImageLoader.loadFlag(
                flagView,
                player?.country,
                R.color.draws_match_team_flag_background
            )
        }
    }

    /**
     * Picks backgrounds and colours by status. Here isWinner only selects the regular text weight,
     * so LIVE and interrupted matches use it for both teams.
     */
    private fun setColorViews(match: Match) {
        when (match.statusInfo) {
            null, MediaKind.UPCOMING, MediaKind.CANCELLED, MediaKind.TBD -> binding.apply {
                status.setTextColor(context.getColor(R.color.draws_match_status_color_default))
                setFirstTeamBackground(
                    R.drawable.draws_team_background_default,
                    context.getColor(R.color.draws_match_team_text_color_default),
                    isWinner = false
                )
                setSecondTeamBackground(
                    R.drawable.draws_team_background_default,
                    context.getColor(R.color.draws_match_team_text_color_default),
                    isWinner = false
                )
            }
            MediaKind.LIVE -> binding.apply {
                status.setTextColor(context.getColor(R.color.draws_match_status_color_live))
                setFirstTeamBackground(
                    R.drawable.draws_team_background_live,
                    context.getColor(R.color.draws_match_team_text_color_live),
                    isWinner = true
                )
                setSecondTeamBackground(
                    R.drawable.draws_team_background_live,
                    context.getColor(R.color.draws_match_team_text_color_live),
                    isWinner = true
                )
            }
            MediaKind.FINISHED -> binding.apply {
                status.setTextColor(context.getColor(R.color.draws_match_status_color_finished))
                // A null or false winner flag on team A styles team B as the winner, so a finished
                // match always shows one side as winner.
                if (match.teamA?.winner == true) {
                    setFirstTeamBackground(
                        R.drawable.draws_team_background_winner,
                        context.getColor(R.color.draws_match_team_text_color_finished_winner),
                        isWinner = true
                    )
                    setSecondTeamBackground(
                        R.drawable.draws_team_background_default,
                        context.getColor(R.color.draws_match_team_text_color_finished_loser),
                        isWinner = false
                    )
                } else {
                    setFirstTeamBackground(
                        R.drawable.draws_team_background_default,
                        context.getColor(R.color.draws_match_team_text_color_finished_loser),
                        isWinner = false
                    )
                    setSecondTeamBackground(
                        R.drawable.draws_team_background_winner,
                        context.getColor(R.color.draws_match_team_text_color_finished_winner),
                        isWinner = true
                    )
                }
            }
            MediaKind.INTERRUPTED, MediaKind.TO_FINISH ->
                binding.apply {
                    status.setTextColor(context.getColor(R.color.draws_match_status_color_interrupted))
                    setFirstTeamBackground(
                        R.drawable.draws_team_background_interrupted,
                        context.getColor(R.color.draws_match_team_text_color_interrupted),
                        isWinner = true
                    )
                    setSecondTeamBackground(
                        R.drawable.draws_team_background_interrupted,
                        context.getColor(R.color.draws_match_team_text_color_interrupted),
                        isWinner = true
                    )
                }
        }
    }

    /**
     * The isDoubles flag selects between the two match-height dimensions.
     */
    private fun setContainerHeight(isDoubles: Boolean) {
        binding.container.updateLayoutParams {
            height = resources.getDimensionPixelSize(if (isDoubles) R.dimen.default_table_match_view_height
            else R.dimen.default_table_match_view_height_double)
        }
    }

    /**
     * Team A fills the first rows and team B the second. The player2 rows are bound even when
     * their containers are hidden.
     */
    private fun setPlayersData(match: Match) {
        binding.apply {
            firstTeamFirstPlayerName.bindPlayer(
                firstTeamFirstPlayerRanking,
                firstTeamFirstPlayerEntryStatus,
                firstTeamFirstPlayerFlag,
                match.round,
                match.teamA,
                match.teamA?.player1
            )
            secondTeamFirstPlayerName.bindPlayer(
                secondTeamFirstPlayerRanking,
                secondTeamFirstPlayerEntryStatus,
                secondTeamFirstPlayerFlag,
                match.round,
                match.teamB,
                match.teamB?.player1
            )
            firstTeamSecondPlayerName.bindPlayer(
                firstTeamSecondPlayerRanking,
                firstTeamSecondPlayerEntryStatus,
                firstTeamSecondPlayerFlag,
                match.round,
                match.teamA,
                match.teamA?.player2
            )
            secondTeamSecondPlayerName.bindPlayer(
                secondTeamSecondPlayerRanking,
                secondTeamSecondPlayerEntryStatus,
                secondTeamSecondPlayerFlag,
                match.round,
                match.teamB,
                match.teamB?.player2
            )
        }
    }

    private fun setTitle(match: Match) {
        binding.apply {
            // A match with no status gets null text.
            status.text = match.statusInfo?.labelRes?.let { context.getString(it) }
            // An upcoming match shows its title only once both teams have a first player; every
            // other non-null status always shows it.
            titleContainer.isVisible = when (match.statusInfo) {
                null -> false
                MediaKind.UPCOMING -> match.teamA?.player1 != null && match.teamB?.player1 != null
                MediaKind.LIVE,
                MediaKind.FINISHED,
                MediaKind.INTERRUPTED,
                MediaKind.TO_FINISH,
                MediaKind.CANCELLED,
                MediaKind.TBD -> true
            }
            // The elevation follows the title: raised while it is shown, flat (0) otherwise.
            matchContainer.cardElevation = if (titleContainer.isVisible)
                UiHelpers.d(context, 4f)
            else 0f

            // Reads status.text, so it must run after that text is set above.
            titleContainer.contentDescription = context.getString(
                R.string.matchAriaLabel_1_android,
                match.teamA?.shortNames(),
                match.teamB?.shortNames(),
                status.text.toString(),
                match.courtName
            )
        }
    }

    private fun setWinnerAccessibilityLabel(match: Match) {
        if (match.statusInfo == MediaKind.FINISHED) {
            // Team A counts as the winner only when its flag is true; otherwise team B is
            // labelled.
            val team: Team? = when (match.teamA?.winner) { true -> match.teamA else -> match.teamB }
            val firstPlayerLabel: String? = team?.player1?.shortName
            val secondPlayerLabel: String? = team?.player2?.shortName
            // Null names are dropped before joining, so a singles winner gets one name and a
            // doubles winner gets "X & Y".
            val label = listOf(firstPlayerLabel, secondPlayerLabel).filterNotNull().joinToString(separator = " & ")
            // Only the winning side's container gets a description. The other is cleared so that a
            // label from an earlier bind does not remain.
            when (match.teamA?.winner) {
                true -> {
                    binding.run {
                        firstTeamContainer.contentDescription = "${context.getString(R.string.matches_winner_of_the_match)} $label"
                        secondTeamContainer.contentDescription = null
                    }
                }
                else -> binding.run {
                    firstTeamContainer.contentDescription = null
                    secondTeamContainer.contentDescription = "${context.getString(R.string.matches_winner_of_the_match)} $label"
                }
            }
        } else binding.run {
            firstTeamContainer.contentDescription = null
            secondTeamContainer.contentDescription = null
        }
    }

    fun bindMatch(
        match: Match,
        column: Int,
        baseRow: Int,
        isHidden: Boolean,
        extraRightMargin: Int
    ) {
        // The right margin is set on every bind, so the caller's value always replaces the
        // previous one.
        binding.container.updateLayoutParams<ViewGroup.MarginLayoutParams> { rightMargin = extraRightMargin }
        // This one flag sets both the row height and whether the second-player rows show.
        val isDoubles = match.hasValidType
        setContainerHeight(isDoubles)
        setTitle(match)
        setPlayersData(match)
        setColorViews(match)
        setWinnerAccessibilityLabel(match)
        binding.apply {
            firstTeamSecondPlayerContainer.isVisible = !isDoubles
            secondTeamSecondPlayerContainer.isVisible = !isDoubles
            // isInvisible keeps the line's space in the layout in column 0 rather than removing
            // it.
            leftHorizontalLine.isInvisible = column == 0
            rightHorizontalLine.isVisible = !isHidden
            // An odd baseRow shows the top vertical line and an even one the bottom line; for
            // example, baseRow 3 shows the top line and baseRow 4 the bottom one. isHidden removes
            // both lines and the right line.
            verticalTopLine.isVisible = !isHidden && baseRow % 2 != 0
            verticalBottomLine.isVisible = !isHidden && baseRow % 2 == 0
            // Only LIVE, FINISHED and INTERRUPTED enable the card; TO_FINISH is styled like
            // INTERRUPTED but stays disabled.
            matchContainer.isEnabled = when (match.statusInfo) {
                MediaKind.LIVE, MediaKind.FINISHED, MediaKind.INTERRUPTED -> true
                null, MediaKind.UPCOMING, MediaKind.CANCELLED, MediaKind.TBD, MediaKind.TO_FINISH -> false
            }
        }
    }

    /**
     * Team A's background lives on firstTeamContainer. Style and colour apply to both of its name
     * rows.
     */
    fun setFirstTeamBackground(
        @DrawableRes background: Int,
        @ColorInt textColor: Int,
        isWinner: Boolean
    ) {
        binding.run {
            firstTeamContainer.setBackgroundResource(background)
            firstTeamFirstPlayerName.setTextStyleAndColor(
                firstTeamFirstPlayerRanking,
                firstTeamFirstPlayerEntryStatus,
                textColor,
                isWinner
            )
            // The second row is styled even when it is hidden, so it is ready if a later bind
            // shows it.
            firstTeamSecondPlayerName.setTextStyleAndColor(
                firstTeamSecondPlayerRanking,
                firstTeamSecondPlayerEntryStatus,
                textColor,
                isWinner
            )
        }
    }

    /**
     * Team B's background lives on secondTeamContainer.
     */
    fun setSecondTeamBackground(
        @DrawableRes background: Int,
        @ColorInt textColor: Int,
        isWinner: Boolean
    ) {
        // Mirrors setFirstTeamBackground for team B, including both name rows.
        binding.run {
            secondTeamContainer.setBackgroundResource(background)
            secondTeamFirstPlayerName.setTextStyleAndColor(
                secondTeamFirstPlayerRanking,
                secondTeamFirstPlayerEntryStatus,
                textColor,
                isWinner
            )
            secondTeamSecondPlayerName.setTextStyleAndColor(
                secondTeamSecondPlayerRanking,
                secondTeamSecondPlayerEntryStatus,
                textColor,
                isWinner
            )
        }
    }

    /**
     * Runs after a size change, when the row children have measured widths; each of the four
     * player rows gets its name width capped.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        with(binding) {
            updateNameMaxWidth(
                firstTeamFirstPlayerContainer,
                firstTeamFirstPlayerFlag,
                firstTeamFirstPlayerName,
                firstTeamFirstPlayerRanking,
                firstTeamFirstPlayerEntryStatus
            )
            updateNameMaxWidth(
                firstTeamSecondPlayerContainer,
                firstTeamSecondPlayerFlag,
                firstTeamSecondPlayerName,
                firstTeamSecondPlayerRanking,
                firstTeamSecondPlayerEntryStatus
            )
            updateNameMaxWidth(
                secondTeamFirstPlayerContainer,
                secondTeamFirstPlayerFlag,
                secondTeamFirstPlayerName,
                secondTeamFirstPlayerRanking,
                secondTeamFirstPlayerEntryStatus
            )
            updateNameMaxWidth(
                secondTeamSecondPlayerContainer,
                secondTeamSecondPlayerFlag,
                secondTeamSecondPlayerName,
                secondTeamSecondPlayerRanking,
                secondTeamSecondPlayerEntryStatus
            )
        }
    }
}
