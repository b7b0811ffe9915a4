package app.tickets

/**
 * Inputs of the tickets calendar, reduced by CalendarReducer.
 */
interface TicketsCalendarAction

/**
 * Events of the tickets calendar, collected by its screen.
 */
interface NavigationAction : TicketsCalendarAction

/** Calendar events that TicketEventCollector handles: tracking, import and the auth error. */
interface CourtHeaderContract : NavigationAction

/** Calendar action sent when the user has no tickets. */
interface PrizeItem : TicketsCalendarAction
