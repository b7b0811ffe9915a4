package app.toolbar.model

/**
 * Which toolbar icon shows as in use: RgToolbar draws the tickets or the account icon selected.
 */
enum class NavigationMode {
    NONE,
    TICKETS,
    ACCOUNT,
}
