package app.config

import app.profile.TicketAssignInput

/** Replaces the import state with what [delegate] makes of it (a config load's progress and result). */
internal data class SceneHandle(val delegate: (TicketImportState) -> TicketImportState) : EventType

/** The code was refused; [error] is the server's message, when it gave one. */
internal data class ShowErrorEvent(val error: Any?) : EventType

/** The code was accepted; [result] is the server's message. */
internal data class ShowSubmitEvent(val result: Any?) : EventType

/**
 * Loads the tickets config (import screen) or the profile config (assignment form); [keepData]
 * keeps the scene's data shown while it loads.
 */
data class LoadConfig(val keepData: Boolean) : EventType, TicketAssignInput

/** Clears the code's validation state and validates the code again. */
internal object ConfigLoadFailure : EventType

/** Answered with the ConfigReset output event. */
internal object ConfigLoadCancel : EventType

/** Clears the code and validates it again. */
internal object ConfigLoadStart : EventType

/** Clears the code and validates it again. */
internal object ConfigLoadSuccess : EventType

/** Output events of the import screen. */
interface TicketImportAction

/** The import screen's answer to ConfigLoadCancel: the closing event that its event collector handles. */
typealias ConfigReset = MatchesResponse
