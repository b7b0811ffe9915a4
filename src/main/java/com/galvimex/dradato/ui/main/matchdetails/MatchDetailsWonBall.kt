/*
 * Groups the match type with two MatchDetailsPoints built from the same match details, with
 * arguments 5 and 6.
 */
package com.galvimex.dradato.ui.main.matchdetails

import com.galvimex.dradato.models.matchdetails.ContentMatchDetails

class MatchDetailsWonBall(matchDetails: ContentMatchDetails) {

    val matchType = matchDetails.match?.type
    var wonBallFirst: MatchDetailsPoints? = MatchDetailsPoints(matchDetails, 5)
    var wonBallSecond: MatchDetailsPoints? = MatchDetailsPoints(matchDetails, 6)
}
