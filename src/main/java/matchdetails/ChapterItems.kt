package matchdetails

import com.galvimex.dradato.models.matches.Team
import model.MatchDetails

/**
 * One row of the match details' chapters list: a label between the two teams' values (blank where
 * the row has none).
 */
sealed class ChapterItem {
    open val label: String get() = ""
    open val firstText: String get() = ""
    open val secondText: String get() = ""
}

/** The gap above the first row. */
class SpacerItem : ChapterItem()

/** The round, between the two teams' players. */
class HeaderItem(private val details: MatchDetails) : ChapterItem() {
    override val label get() = details.match?.roundName.orEmpty()
    override val firstText get() = details.match?.teamA.names()
    override val secondText get() = details.match?.teamB.names()

    private fun Team?.names() =
        listOfNotNull(this?.player1?.shortName, this?.player2?.shortName).filter { it.isNotEmpty() }.joinToString(" / ")
}

/** The event of a match that has a video. */
class VideoItem(private val details: MatchDetails) : ChapterItem() {
    override val label get() = details.match?.eventName.orEmpty()
}

/** Where the match is played. */
class ActionsItem(private val details: MatchDetails) : ChapterItem() {
    override val label get() = details.match?.courtName.orEmpty()
}

/**
 * The [kind]-th statistic (1 for the first) of the match's set statistics, in the order they come:
 * its label and the two teams' values.
 */
class StatsItem(details: MatchDetails, kind: Int) : ChapterItem() {
    private val stats = details.statSets?.statSetsMap?.values
        ?.flatMap { category -> category.statsCategoryMap.values.flatMap { it.statsMap.values } }
        ?.getOrNull(kind - 1)

    override val label get() = stats?.label.orEmpty()
    override val firstText get() = stats?.a.orEmpty()
    override val secondText get() = stats?.b.orEmpty()

    /** The leading number of the first team's value; 0 when there is none. */
    fun firstPlayerValue() = leadingNumber(stats?.a)

    fun secondPlayerValue() = leadingNumber(stats?.b)

    fun isEmpty() = stats?.a.isNullOrEmpty() && stats?.b.isNullOrEmpty()

    private fun leadingNumber(value: String?) = value?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
}

/** The games each team has won, over all sets. */
class ScoresItem(private val details: MatchDetails) : ChapterItem() {
    private val sets get() = details.match?.score?.sets.orEmpty()

    override val firstText get() = firstPlayerScore().toString()
    override val secondText get() = secondPlayerScore().toString()

    fun firstPlayerScore() = sets.sumOf { it.teamA ?: 0 }

    fun secondPlayerScore() = sets.sumOf { it.teamB ?: 0 }
}

/** The sets each team has won. */
class ChaptersScoreItem(private val details: MatchDetails) : ChapterItem() {
    private val sets get() = details.match?.score?.sets.orEmpty()

    override val firstText get() = firstPlayerScore().toString()
    override val secondText get() = secondPlayerScore().toString()

    fun firstPlayerScore() = sets.count { (it.teamA ?: 0) > (it.teamB ?: 0) }

    fun secondPlayerScore() = sets.count { (it.teamB ?: 0) > (it.teamA ?: 0) }
}
