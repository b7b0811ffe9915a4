/*
 * Checks how the match-details stat classes turn the scoring feed's text values into numbers and
 * labels. Each test parses one JSON fixture into ContentMatchDetails with Gson, builds a stat
 * class from it, and compares the fields it reads. Ratio stats such as "3/8 (37%)" split into
 * wins, total and percent for each side. Plain counts and labels come from the summary, service
 * and successful-services categories. An empty ContentMatchDetails stands for missing stats.
 */
package com.galvimex.dradato.ui.main.matchdetails

import com.galvimex.dradato.models.matchdetails.ContentMatchDetails
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class MatchDetailsStatsTest {

    /**
     * Builds one statsMap entry keyed by the stat's name, with its raw label and each side's value
     * as the feed writes it.
     */
    private fun stat(key: String, label: String, a: String, b: String) =
        """"$key": {"label": "$label", "A": "$a", "B": "$b"}"""

    /** A statistics payload as the scoring feed sends it, for a match of the given type. */
    private fun details(type: String) = Gson().fromJson(
        """
        {"match": {"type": "$type",
            "teamA": {"seed": 3, "player1": {"id": 11, "shortName": "A. One"}, "player2": {"id": 12}},
            "teamB": {"player1": {"id": 21}, "player2": {"id": 22}}},
         "statSets": {"statSetsMap": {"MATCH": {"statsCategoryMap": {
            "RESUME": {"statsMap": {
                ${stat("BREAK_POINTS", "break points won", "3/8 (37%)", "1/4 (25%)")},
                ${stat("POINTS_WON", "total points", "60", "40")},
                ${stat("UNFORCED_ERRORS", "Unforced errors", "12", "20")},
                ${stat("WINNERS", "Winners", "30", "18")}}},
            "RETURN": {"statsMap": {${stat("RETURN_POINTS", "return", "20/50 (40%)", "25/50 (50%)")}}},
            "SERVICE": {"statsMap": {
                ${stat("FIRST_SERVE", "first serve", "30/47 (64%)", "20/40 (50%)")},
                ${stat("ACES", "aces", "6", "2")},
                ${stat("DOUBLE_FAULTS", "double faults", "1", "4")},
                ${stat("MAX_SPEED", "max speed", "201", "188")},
                ${stat("POINTS_WON_FIRST_BALL", "1st", "24/30 (80%)", "12/20 (60%)")},
                ${stat("POINTS_WON_SECOND_BALL", "2nd", "9/17 (53%)", "10/20 (50%)")}}}}}}},
         "statServices": {"statSetsMap": {"MATCH": {"statsCategoryMap": {"SUCCESSFUL_SERVICES": {"statsMap": {
                ${stat("SUCCESSFUL_SERVICES_1_DEUCE_WIDE", "", "4", "7")},
                ${stat("SUCCESSFUL_SERVICES_2_ADVANTAGE_BODY", "", "2", "0")}}}}}}}}
        """.trimIndent(),
        ContentMatchDetails::class.java
    )

    @Test
    fun ratioStatsReadWinTotalAndPercentOfEachSide() {
        val breakPoints = MatchDetailsPoints(details("SM"), MatchDetailsPoints.TYPE_BREAK_POINTS)
        // From "3/8 (37%)" the expected values are win 3, total 8 and percent 37 as the feed
        // prints it, whereas getPercent would round 3/8 = 37.5 up to 38.
        assertEquals(listOf(3, 8, 37, 1, 4, 25), with(breakPoints) {
            listOf(pointsWinA, pointsTotalA, pointsPercentA, pointsWinB, pointsTotalB, pointsPercentB)
        })
        // The label is capitalised and each space becomes a line break.
        assertEquals("Break\npoints\nwon", breakPoints.pointsPercentLabelA)
        assertFalse(breakPoints.isEmptyData())

        val returns = MatchDetailsPoints(details("SM"), MatchDetailsPoints.TYPE_RETURN_POINTS)
        assertEquals(listOf(20, 50, 40, 25, 50, 50), with(returns) {
            listOf(pointsWinA, pointsTotalA, pointsPercentA, pointsWinB, pointsTotalB, pointsPercentB)
        })
    }

    @Test
    fun wonPointsShareTheSumOfBothSidesAsTotal() {
        // POINTS_WON carries plain counts, 60 and 40, so each side's total is their sum, 100,
        // which makes the percents 60 and 40.
        val won = MatchDetailsPoints(details("SM"), MatchDetailsPoints.TYPE_WON_POINTS)
        assertEquals(listOf(60, 100, 60, 40, 100, 40), with(won) {
            listOf(pointsWinA, pointsTotalA, pointsPercentA, pointsWinB, pointsTotalB, pointsPercentB)
        })
    }

    @Test
    fun unknownTypeOrMissingStatsGiveEmptyData() {
        // Three cases read as empty: 42 matches no type constant, the fixture has no net-point
        // stat, and the last details object has no stats at all.
        assertTrue(MatchDetailsPoints(details("SM"), 42).isEmptyData())
        assertTrue(MatchDetailsPoints(details("SM"), MatchDetailsPoints.TYPE_NET_POINTS).isEmptyData())
        assertTrue(MatchDetailsPoints(ContentMatchDetails(), MatchDetailsPoints.TYPE_WON_POINTS).isEmptyData())
    }

    @Test
    fun wonBallHoldsFirstAndSecondServePoints() {
        val wonBall = MatchDetailsWonBall(details("DM"))
        assertEquals("DM", wonBall.matchType)
        // 24 and 60 come from the first-serve ratios "24/30 (80%)" and "12/20 (60%)", and 17 is
        // the total of A's second-serve "9/17 (53%)".
        assertEquals(24, wonBall.wonBallFirst!!.pointsWinA)
        assertEquals(60, wonBall.wonBallFirst!!.pointsPercentB)
        assertEquals(17, wonBall.wonBallSecond!!.pointsTotalA)
    }

    @Test
    fun servicesReadPercentCountsAndWrappedLabels() {
        val services = MatchDetailsServices(details("SM"))
        // The first-serve label is capitalised but kept on one line, and its A and B values are
        // the percents 64 and 50 rather than the counts.
        assertEquals("First serve", services.firstServiceLabel)
        assertEquals(64, services.firstServiceA)
        assertEquals(50, services.firstServiceB)
        assertEquals(listOf(6, 2, 1, 4, 201, 188), with(services) { listOf(acesA, acesB, doubleFoulsA, doubleFoulsB, speedA, speedB) })
        // These labels are wrapped at each space, as the ratio stats' labels are.
        assertEquals("Double\nfaults", services.doubleFoulsLabel)
        assertEquals("Max\nspeed", services.speedLabel)

        // With no stats the labels differ, null for first serve but empty for aces, and the
        // numbers fall back to 0.
        val empty = MatchDetailsServices(ContentMatchDetails())
        assertNull(empty.firstServiceLabel)
        assertEquals("", empty.acesLabel)
        assertEquals(0, empty.firstServiceA)
    }

    @Test
    fun errorsAndWinnersComeFromTheSummary() {
        val errors = MatchDetailsUnforcedErrors(details("SM"))
        assertEquals(listOf(12, 20), listOf(errors.errorsA, errors.errorsB))
        assertEquals("Unforced errors", errors.label)
        val winners = MatchDetailsWinners(details("SM"))
        assertEquals(listOf(30, 18), listOf(winners.winnersA, winners.winnersB))
        assertNull(MatchDetailsWinners(ContentMatchDetails()).label)
    }

    @Test
    fun serviceAreaReadsSuccessfulServicesByPlacement() {
        val area = MatchDetailsArea(details("SM"))
        // Placements keep the feed's text values, and a placement absent from the feed reads as
        // null.
        assertEquals("4", area.service1DeuceWide?.a)
        assertEquals("0", area.service2AdvantageBody?.b)
        assertNull(area.service1AdvantageWide)
    }

    @Test
    fun secondPlayersAreKeptForDoublesOnly() {
        // The singles type "SM" leaves both second players null, while the mixed type "MX" keeps
        // them along with team A's seed.
        val singles = MatchDetailsPoints(details("SM"), MatchDetailsPoints.TYPE_BREAK_POINTS)
        assertEquals(11, singles.playerA1?.id)
        assertNull(singles.playerA2)
        assertNull(singles.playerB2)
        val doubles = MatchDetailsServices(details("MX"))
        assertEquals(12, doubles.playerA2?.id)
        assertEquals(22, doubles.playerB2?.id)
        assertEquals(3, doubles.teamA?.seed)
    }

    @Test
    fun percentRoundsAndAZeroTotalGivesZero() {
        val stats = BaseMatchDetailsStats()
        // Arguments go total first, then wins, so 3 of 8 is 37.5, rounded to 38; a zero or null
        // total gives 0, as does text with no ratio.
        assertEquals(38, stats.getPercent("8", "3"))
        assertEquals(0, stats.getPercent("0", "0"))
        assertEquals(0, stats.getPercent(null, "3"))
        assertEquals(0, stats.getWinValue("no ratio"))
        assertEquals(0, stats.getTotalValue(null))
    }
}
