/*
 * Turns a ContentMatchDetails into the service statistics for one match. The init block first
 * copies teams, players and match type into the inherited fields. It then reads the MATCH set's
 * SERVICE category for first serve, aces, double faults and max speed. Missing data at any step
 * leaves counts at 0 and labels empty.
 */
package com.galvimex.dradato.ui.main.matchdetails

import com.galvimex.dradato.models.matchdetails.ContentMatchDetails
import com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum

class MatchDetailsServices(matchDetails: ContentMatchDetails) : BaseMatchDetailsStats() {

    var firstServiceLabel: String? = null
    var firstServiceA = 0
    var firstServiceB = 0
    var acesLabel = ""
    var acesA = 0
    var acesB = 0
    var doubleFoulsLabel = ""
    var doubleFoulsA = 0
    var doubleFoulsB = 0
    var speedLabel = ""
    var speedA = 0
    var speedB = 0

    init {
        val currentMatch = matchDetails.match
        teamA = currentMatch?.teamA
        teamB = currentMatch?.teamB
        playerA1 = currentMatch?.teamA?.player1
        playerB1 = currentMatch?.teamB?.player1
        // Second players are filled only when isSingleType returns false; otherwise they keep the
        // base class values.
        if (!MatchTypesEnum.isSingleType(currentMatch?.type)) {
            playerA2 = currentMatch?.teamA?.player2
            playerB2 = currentMatch?.teamB?.player2
        }
        matchType = currentMatch?.type

        val stats = matchDetails.statSets?.statSetsMap?.get("MATCH")?.statsCategoryMap?.get("SERVICE")

        val first = stats?.statsMap?.get("FIRST_SERVE")
        firstServiceLabel = first?.label?.capitalize()
        // First serve goes through the inherited getPercentValue rather than toInt, and its label
        // stays null when the stat is missing.
        firstServiceA = getPercentValue(first?.a)
        firstServiceB = getPercentValue(first?.b)

        val aces = stats?.statsMap?.get("ACES")
        acesLabel = aces?.label?.capitalize() ?: ""
        acesA = aces?.a?.toInt() ?: 0
        acesB = aces?.b?.toInt() ?: 0

        val doubleFouls = stats?.statsMap?.get("DOUBLE_FAULTS")
        // Spaces become line breaks, so a label "Double faults" turns into "Double" over "faults";
        // the speed label does the same.
        doubleFoulsLabel = doubleFouls?.label?.capitalize()?.replace(" ", "\n") ?: ""
        doubleFoulsA = doubleFouls?.a?.toInt() ?: 0
        doubleFoulsB = doubleFouls?.b?.toInt() ?: 0

        val speed = stats?.statsMap?.get("MAX_SPEED")
        speedLabel = speed?.label?.capitalize()?.replace(" ", "\n") ?: ""
        speedA = speed?.a?.toInt() ?: 0
        speedB = speed?.b?.toInt() ?: 0
    }
}
