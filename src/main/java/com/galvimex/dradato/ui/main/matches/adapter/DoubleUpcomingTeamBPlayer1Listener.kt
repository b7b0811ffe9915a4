/*
 * On click, passes team B player1's id as a Long to MatchUpcomingAdapter.openPlayerDetails, or 0
 * when any link is null.
 */
package com.galvimex.dradato.ui.main.matches.adapter

import android.view.View

import com.galvimex.dradato.models.matches.Match

internal class DoubleUpcomingTeamBPlayer1Listener(private val match: Match) : View.OnClickListener {
    override fun onClick(v: View) {
        MatchUpcomingAdapter.openPlayerDetails(v.context, match.teamB?.player1?.id?.toLong() ?: 0L)
    }
}
