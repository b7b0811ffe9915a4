package app.tickets2

/**
 * What the tickets calendar shows: its content (ContentState) or loading cells (CalendarLoadingState).
 */
interface SceneState
