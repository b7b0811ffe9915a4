/*
 * Successful widget load, with its position and loaded stories; toString labels it Success.
 */
package app.feed

data class WidgetSuccess(
    val widgetId: String,
    val position: Int,
    val stories: List<FeedValue?>
) : WidgetResult {
    override fun toString(): String =
        "Success(widgetId=$widgetId, position=$position, stories=$stories)"
}
