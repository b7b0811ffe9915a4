/*
 * A WidgetState variant that pairs a widget ID with an untyped list of stories.
 */
package app.model2

data class Success(
        val widgetId: String,
        val stories: List<Any>
) : WidgetState
