package app.model

/** The kind of a stories analytics event: a story seen in the player, or a widget trigger. */
enum class PrizeItem {
    PLAYER,
    TRIGGER,
}
