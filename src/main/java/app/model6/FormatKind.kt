package app.model6

/**
 * Where a form's submission stands: not sent, running, failed or succeeded.
 */
sealed interface FormatKind
