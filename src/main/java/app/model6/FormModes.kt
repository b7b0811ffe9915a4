package app.model6

/** A form whose code or fields have not been submitted. */
data object EmptyMode : FormatKind

/** A form submission is running. */
data object NoneMode : FormatKind

/** The submission failed; message is the server's, when it gave one. */
data class ErrorMode(val message: Any?) : FormatKind

/** The submission succeeded with this result. */
data class SubmitMode(val result: Any?) : FormatKind
