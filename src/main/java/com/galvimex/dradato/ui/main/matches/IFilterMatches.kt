/*
 * Callbacks that narrow the match list by date, type or player name.
 */
package com.galvimex.dradato.ui.main.matches

interface IFilterMatches {

    fun onFilterMatchesByDate(date: Long)

    fun onFilterMatchesByType(matchType: String)

    fun onFilterMatchesByPlayerName(playerName: String)

}
