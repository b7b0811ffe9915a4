package players.ui

/** A row of the players list; viewType 0 is a player, 1 a country found by the search. */
open class BasePlayerItem(val viewType: Int)
