package app.model6

/**
 * A text for the UI that may come from a plain string or be resolved later against a context.
 */
interface OptionalText
