package app.config

/**
 * The ticket code as typed in the import form; null when the field is cleared. The reducer stores
 * it (null as empty) and validates it.
 */
data class IdEvent(val code: String?) : EventType
