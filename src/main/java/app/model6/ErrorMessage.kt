package app.model6

/**
 * A text given by a string resource.
 */
data class ErrorMessage(val resId: Int) : OptionalText
