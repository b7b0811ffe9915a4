package players.ui

/** What the players list shows: every player of a tab, those matching the typed text, or one country's. */
enum class SearchMode {
    DEFAULT_MODE,
    SEARCH_PLAYER_MODE,
    SEARCH_COUNTY_MODE
}
