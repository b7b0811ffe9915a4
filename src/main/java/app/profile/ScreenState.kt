package app.profile

/** What the assignment screen shows: the form ([TicketAssignContent2]) or the loading/error list. */
sealed interface ScreenState
