package app.feed

/**
 * The outcome of loading a stories widget: [WidgetSuccess] or [WidgetError].
 */
interface WidgetResult
