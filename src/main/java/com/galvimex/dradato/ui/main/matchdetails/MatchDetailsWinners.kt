/*
 * Reads the winners stat from the MATCH set's RESUME category into side A and side B counts plus a
 * label. It first fills the inherited team, player and match type fields, copying second players
 * only when isSingleType returns false.
 */
package com.galvimex.dradato.ui.main.matchdetails

import com.galvimex.dradato.models.matchdetails.ContentMatchDetails
import com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum

class MatchDetailsWinners(matchDetails: ContentMatchDetails) : BaseMatchDetailsStats() {

    var label: String? = ""
    var winnersA = 0
    var winnersB = 0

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
        val winners = stats?.statsMap?.get("WINNERS")
        // A missing stat or value yields 0 on either side, while the label below may become null.
        winnersA = winners?.a?.toInt() ?: 0
        winnersB = winners?.b?.toInt() ?: 0
        label = winners?.label
    }
}
