/*
 * Failed widget load, carrying any stories still available, a message and an optional code;
 * toString labels it Error.
 */
package app.feed

data class WidgetError(
    val widgetId: String,
    val stories: List<FeedValue?>?,
    val message: String,
    val code: Int?
) : WidgetResult {
    override fun toString(): String =
        "Error(widgetId=$widgetId, stories=$stories, message=$message, code=$code)"
}
