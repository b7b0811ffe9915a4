package i9

/** The error body of a refused ticket request: its [code] and the [message] to show. */
data class ErrorResponse(val code: String?, val message: String?)
