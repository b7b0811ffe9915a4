/*
 * Reads the unforced errors stat from the MATCH set's RESUME category into side A and side B
 * counts plus a label. Before that, it copies teams, players and match type into the inherited
 * fields the same way the other match details stat classes do.
 */
package com.galvimex.dradato.ui.main.matchdetails

import com.galvimex.dradato.models.matchdetails.ContentMatchDetails
import com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum

class MatchDetailsUnforcedErrors(matchDetails: ContentMatchDetails) : BaseMatchDetailsStats() {

    var label: String? = ""
    var errorsA = 0
    var errorsB = 0

    init {
        val currentMatch = matchDetails.match
        teamA = currentMatch?.teamA
        teamB = currentMatch?.teamB
        playerA1 = currentMatch?.teamA?.player1
        playerB1 = currentMatch?.teamB?.player1
        if (!MatchTypesEnum.isSingleType(currentMatch?.type)) {
            playerA2 = currentMatch?.teamA?.player2
            playerB2 = currentMatch?.teamB?.player2
        }
        matchType = currentMatch?.type

        val stats = matchDetails.statSets?.statSetsMap?.get("MATCH")?.statsCategoryMap?.get("RESUME")
        val errors = stats?.statsMap?.get("UNFORCED_ERRORS")
        errorsA = errors?.a?.toInt() ?: 0
        errorsB = errors?.b?.toInt() ?: 0
        // Unlike the counts, the label has no fallback and becomes null when the stat is missing.
        label = errors?.label
    }
}
