/*
 * A home item that asks to open a live match by its id.
 */
package home

data class OpenLiveMatch(val matchId: String): HomeItem
