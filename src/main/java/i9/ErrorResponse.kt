package i9

/** The error body of a refused ticket request: its [code], its [title] and the [message] to show. */
data class ErrorResponse(val code: String?, val title: String?, val message: String?)
