package app.timing

/**
 * Data class pour infos transmission
 */
data class TransmissionInfo constructor(val code: String?, val email: String?, val date: Long?)
