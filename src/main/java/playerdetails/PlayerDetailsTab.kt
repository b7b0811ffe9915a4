package playerdetails

/** The tabs of the player page, in pager order. */
enum class PlayerDetailsTab {
    RESULTS,
    NEWS,
    TITLES
}
