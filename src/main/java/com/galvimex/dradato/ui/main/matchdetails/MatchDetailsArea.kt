/*
 * Reads one ContentMatchDetails into display fields: teams, players and match type go into the
 * fields inherited from BaseMatchDetailsStats, and twelve serve statistics go into the fields
 * declared here. All of the work runs once, in the init block. Each statistic is found by the same
 * chain of lookups: statServices, then statSetsMap["MATCH"], then
 * statsCategoryMap[SUCCESSFUL_SERVICES], then statsMap with a key for that serve. The safe calls
 * mean a missing link leaves a field null rather than throwing.
 */
package com.galvimex.dradato.ui.main.matchdetails

import com.galvimex.dradato.models.matchdetails.ContentMatchDetails
import com.galvimex.dradato.models.matchdetails.Stats
import com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum

class MatchDetailsArea(matchDetails: ContentMatchDetails) : BaseMatchDetailsStats() {

    /**
     * A field stays null when any map in its lookup chain is null or lacks its key. Fields
     * numbered 1 read keys containing _1_, and fields numbered 2 read keys containing _2_.
     */
    var service1AdvantageWide: Stats? = null
    var service1AdvantageBody: Stats? = null
    var service1AdvantageCenter: Stats? = null
    var service1DeuceCenter: Stats? = null
    var service1DeuceBody: Stats? = null
    var service1DeuceWide: Stats? = null

    var service2AdvantageWide: Stats? = null
    var service2AdvantageBody: Stats? = null
    var service2AdvantageCenter: Stats? = null
    var service2DeuceCenter: Stats? = null
    var service2DeuceBody: Stats? = null
    var service2DeuceWide: Stats? = null

    init {

        val match = matchDetails.match

        teamA = match?.teamA
        teamB = match?.teamB
        playerA1 = match?.teamA?.player1
        playerB1 = match?.teamB?.player1
        // Second players are assigned only when isSingleType returns false for the match type.
        // Otherwise playerA2 and playerB2 keep whatever value the base class gives them.
        if (!MatchTypesEnum.isSingleType(match?.type)) {
            playerA2 = match?.teamA?.player2
            playerB2 = match?.teamB?.player2
        }
        matchType = match?.type
        
        // Only the "MATCH" entry of statSetsMap is read. Any other entries in that map are ignored
        // by this class.
        service1AdvantageWide = matchDetails.statServices?.statSetsMap?.get("MATCH")?.statsCategoryMap?.get(SUCCESSFUL_SERVICES)?.statsMap?.get("SUCCESSFUL_SERVICES_1_ADVANTAGE_WIDE")
        service1AdvantageBody = matchDetails.statServices?.statSetsMap?.get("MATCH")?.statsCategoryMap?.get(SUCCESSFUL_SERVICES)?.statsMap?.get("SUCCESSFUL_SERVICES_1_ADVANTAGE_BODY")
        service1AdvantageCenter = matchDetails.statServices?.statSetsMap?.get("MATCH")?.statsCategoryMap?.get(SUCCESSFUL_SERVICES)?.statsMap?.get("SUCCESSFUL_SERVICES_1_ADVANTAGE_CENTER")
        service1DeuceCenter = matchDetails.statServices?.statSetsMap?.get("MATCH")?.statsCategoryMap?.get(SUCCESSFUL_SERVICES)?.statsMap?.get("SUCCESSFUL_SERVICES_1_DEUCE_CENTER")
        service1DeuceBody = matchDetails.statServices?.statSetsMap?.get("MATCH")?.statsCategoryMap?.get(SUCCESSFUL_SERVICES)?.statsMap?.get("SUCCESSFUL_SERVICES_1_DEUCE_BODY")
        service1DeuceWide = matchDetails.statServices?.statSetsMap?.get("MATCH")?.statsCategoryMap?.get(SUCCESSFUL_SERVICES)?.statsMap?.get("SUCCESSFUL_SERVICES_1_DEUCE_WIDE")
        service2AdvantageWide = matchDetails.statServices?.statSetsMap?.get("MATCH")?.statsCategoryMap?.get(SUCCESSFUL_SERVICES)?.statsMap?.get("SUCCESSFUL_SERVICES_2_ADVANTAGE_WIDE")
        service2AdvantageBody = matchDetails.statServices?.statSetsMap?.get("MATCH")?.statsCategoryMap?.get(SUCCESSFUL_SERVICES)?.statsMap?.get("SUCCESSFUL_SERVICES_2_ADVANTAGE_BODY")
        service2AdvantageCenter = matchDetails.statServices?.statSetsMap?.get("MATCH")?.statsCategoryMap?.get(SUCCESSFUL_SERVICES)?.statsMap?.get("SUCCESSFUL_SERVICES_2_ADVANTAGE_CENTER")
        service2DeuceCenter = matchDetails.statServices?.statSetsMap?.get("MATCH")?.statsCategoryMap?.get(SUCCESSFUL_SERVICES)?.statsMap?.get("SUCCESSFUL_SERVICES_2_DEUCE_CENTER")
        service2DeuceBody = matchDetails.statServices?.statSetsMap?.get("MATCH")?.statsCategoryMap?.get(SUCCESSFUL_SERVICES)?.statsMap?.get("SUCCESSFUL_SERVICES_2_DEUCE_BODY")
        service2DeuceWide = matchDetails.statServices?.statSetsMap?.get("MATCH")?.statsCategoryMap?.get(SUCCESSFUL_SERVICES)?.statsMap?.get("SUCCESSFUL_SERVICES_2_DEUCE_WIDE")
    }

    companion object {

        /**
         * This is the category key shared by all twelve lookups in init.
         */
        const val SUCCESSFUL_SERVICES = "SUCCESSFUL_SERVICES"
        const val MAX_SPEED = 270
    }
}
