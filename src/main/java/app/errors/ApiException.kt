package app.errors

/** A failure the ticket screens show with its own [title] and text ([message]). */
class ApiException(val title: String, message: String) : Exception(message)
