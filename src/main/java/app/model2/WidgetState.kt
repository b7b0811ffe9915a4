package app.model2

/**
 * The state of one stories widget: its stories, or an error.
 */
interface WidgetState
