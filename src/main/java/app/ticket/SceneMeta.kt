package app.ticket

/**
 * Where a ticket's day stands against today: past, today (active), the day before (DAY_MINUS_ONE)
 * or later.
 */
enum class SceneMeta {
    PAST,
    DAY_MINUS_ONE,
    ACTIVE,
    FUTURE
}
