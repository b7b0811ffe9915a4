/*
 * Picks one match-wide point statistic for both sides out of the match details, chosen by a
 * points-type code, and keeps each side's won count, total, percentage and display label for the
 * match-details screen. The constructor first copies teams, players and match type into base-class
 * fields, then follows statSets, "MATCH", a category and a stat key to one Stats entry. Won points
 * share a summed total between the sides, while every other type reads each side's value through
 * the base-class helpers. isEmptyData then tells whether all numbers stayed zero.
 */
package com.galvimex.dradato.ui.main.matchdetails

import com.galvimex.dradato.models.matchdetails.ContentMatchDetails
import com.galvimex.dradato.models.matchdetails.Stats
import com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum

@Suppress("TooManyFunctions")
class MatchDetailsPoints(matchDetails: ContentMatchDetails, pointsType: Int) : BaseMatchDetailsStats() {

    companion object {
        const val TYPE_BREAK_POINTS = 1
        const val TYPE_RETURN_POINTS = 2
        const val TYPE_WON_POINTS = 3
        const val TYPE_NET_POINTS = 4
        const val TYPE_WON_FIRST_BALL = 5
        const val TYPE_WON_SECOND_BALL = 6
    }

    /**
     * Holds the code passed in; a code outside 1 to 6 selects no Stats at all.
     */
    var typePoints = 0
    var pointsWinA = 0
    var pointsTotalA = 0
    var pointsPercentA = 0
    var pointsWinB = 0
    var pointsTotalB = 0
    var pointsPercentB = 0
    /**
     * Both labels come from the same stat label, capitalised, with each space turned into a line
     * break; they are null when no Stats was found.
     */
    var pointsPercentLabelA: String? = ""
    var pointsPercentLabelB: String? = ""

    init {
        typePoints = pointsType

        val match = matchDetails.match
        teamA = match?.teamA
        teamB = match?.teamB
        playerA1 = match?.teamA?.player1
        playerB1 = match?.teamB?.player1
        // Second players are copied only for matches whose type is not a singles type; otherwise
        // they keep the base-class value.
        if (!MatchTypesEnum.isSingleType(match?.type)) {
            playerA2 = match?.teamA?.player2
            playerB2 = match?.teamB?.player2
        }
        matchType = match?.type

        // Each type reads a fixed category and key under "MATCH"; a missing level anywhere in the
        // chain gives null stats.
        val stats: Stats? = when (pointsType) {
            TYPE_BREAK_POINTS -> matchDetails.statSets?.statSetsMap?.get("MATCH")
                ?.statsCategoryMap
                ?.get("RESUME")
                ?.statsMap
                ?.get("BREAK_POINTS")

            TYPE_RETURN_POINTS -> matchDetails.statSets?.statSetsMap?.get("MATCH")
                ?.statsCategoryMap
                ?.get("RETURN")
                ?.statsMap
                ?.get("RETURN_POINTS")

            TYPE_WON_POINTS -> matchDetails.statSets?.statSetsMap?.get("MATCH")
                ?.statsCategoryMap
                ?.get("RESUME")
                ?.statsMap
                ?.get("POINTS_WON")

            TYPE_NET_POINTS -> matchDetails.statSets?.statSetsMap?.get("MATCH")
                ?.statsCategoryMap
                ?.get("RESUME")
                ?.statsMap
                ?.get("NET_POINTS")

            TYPE_WON_FIRST_BALL -> matchDetails.statSets?.statSetsMap?.get("MATCH")
                ?.statsCategoryMap
                ?.get("SERVICE")
                ?.statsMap
                ?.get("POINTS_WON_FIRST_BALL")

            TYPE_WON_SECOND_BALL -> matchDetails.statSets?.statSetsMap?.get("MATCH")
                ?.statsCategoryMap
                ?.get("SERVICE")
                ?.statsMap
                ?.get("POINTS_WON_SECOND_BALL")

            else -> null
        }

        // Example: a = 30 and b = 20 give both sides a total of 50, with percentages computed from
        // 30 and from 20 against 50; null stats give 0 for all numbers here.
        if (pointsType == TYPE_WON_POINTS) {
            // Both sides share the total: the sum of points won by each side
            val pointsTotal = (stats?.a?.toInt() ?: 0) + (stats?.b?.toInt() ?: 0)
            pointsWinA = stats?.a?.toInt() ?: 0
            pointsTotalA = pointsTotal
            pointsPercentA = getPercent(pointsTotal.toString(), stats?.a)
            pointsPercentLabelA = stats?.label?.capitalize()?.replace(" ", "\n")

            pointsWinB = stats?.b?.toInt() ?: 0
            pointsTotalB = pointsTotal
            pointsPercentB = getPercent(pointsTotal.toString(), stats?.b)
            pointsPercentLabelB = stats?.label?.capitalize()?.replace(" ", "\n")

        } else {
            pointsWinA = getWinValue(stats?.a)
            pointsTotalA = getTotalValue(stats?.a)
            pointsPercentA = getPercentValue(stats?.a)
            pointsPercentLabelA = stats?.label?.capitalize()?.replace(" ", "\n")

            pointsWinB = getWinValue(stats?.b)
            pointsTotalB = getTotalValue(stats?.b)
            pointsPercentB = getPercentValue(stats?.b)
            pointsPercentLabelB = stats?.label?.capitalize()?.replace(" ", "\n")
        }
    }

    /**
     * True only when all six numbers are zero, so a side with 0 won out of a positive total counts
     * as data; labels are not checked.
     */
    fun isEmptyData(): Boolean {
        return pointsTotalA == 0 &&
                pointsTotalB == 0 &&
                pointsWinA == 0 &&
                pointsWinB == 0 &&
                pointsPercentA == 0 &&
                pointsPercentB == 0
    }
}
