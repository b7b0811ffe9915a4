package app.schedule

/** Row of the order of play list (CourtListAdapter) saying that no favourite plays that day. */
class NoFavoritesItem

/** Row of the order of play list (CourtListAdapter) saying that no match fits the filters. */
class PlayersType

/** Row of the order of play list (CourtListAdapter) for a coming day whose matches are not set yet. */
class PrizesAdapter
