package app.model6

/** The submission succeeded; result is the server's message, when it gave one. */
data class SuccessMode(val result: Any?) : FormatKind
