package app.gaming.model

/**
 * Status of a game block as the gaming config gives it: shown and playable, shown as unavailable,
 * or not shown. Screens branch on the ordinal, so the order matters.
 */
enum class DetailVisibility(val value: String) {
    ENABLED("enabled"),
    DISABLED("disabled"),
    HIDDEN("hidden")
}
