package players.ui

/** The tabs of the players list, in pager order. */
enum class PlayersType {
    FAVORITES,
    MEN,
    LADIES
}
