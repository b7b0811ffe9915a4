package app.errors

/** A failure the ticket screens show with its own [title] and text ([message]). */
class ApiException(val title: String, override val message: String) : Exception(message) {
    /** The text, under the name the calendar's mapper reads. */
    val body: String get() = message
}
