package app.schedule

/** The schedule's filters, in the order of their buttons. */
enum class ScheduleTab {
    COURTS,
    PLAYERS,
    MATCH_TYPE,
    FAVORITES,
}
