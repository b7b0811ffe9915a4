/*
 * Loads a widget for query and reports each stage through the dispatch function, sending
 * WidgetLoading first. It then sends WidgetSuccess or WidgetError, depending on the result type
 * and whether any stories came back. A result of any other type dispatches nothing after the
 * loading state.
 */
package app.widget

import analytics.tracking.ErrorResult
import analytics.tracking.SuccessResult
import app.bubble.DispatchFunction
import app.feed.WidgetError
import app.feed.WidgetLoading
import app.feed.WidgetSuccess

internal class LoadWidgetTask(
    private val kind: DispatchFunction,
    private val repository: StoryPlayerState,
    private val query: String,
    private val options: Map<String, String>,
    private val page: Int
) {

    suspend operator fun invoke() {
        kind(WidgetLoading)
        // This is always a non-refresh load with the pair (0, 0), and page is only passed on into
        // WidgetSuccess.
        when (val result = repository.repository.loadWidget(query, false, options, Pair(0, 0))) {
            is SuccessResult -> {
                val stories = result.data ?: emptyList()
                val widget = repository.getStory(query, stories)
                // If no widget is found, the id is an empty string, so both the error and success
                // states still carry a non-null id.
                val widgetId = widget?.id ?: ""
                val message = result.message ?: ""
                // A successful load without stories is reported as an error with an empty list.
                if (stories.isEmpty()) {
                    kind(WidgetError(widgetId, emptyList(), message, result.code))
                } else {
                    kind(WidgetSuccess(widgetId, page, repository.mapStories(stories)))
                }
            }
            is ErrorResult -> {
                val stories = result.data ?: emptyList()
                val widget = repository.getStory(query, stories)
                val widgetId = widget?.id ?: ""
                val message = result.message ?: ""
                // Unlike an empty success, an error keeps and maps whatever stories came back with
                // it.
                kind(WidgetError(widgetId, repository.mapStories(stories), message, result.code))
            }
            else -> Unit
        }
    }
}
