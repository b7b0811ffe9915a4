/*
 * Loads stories for widgetId using the caller's refresh flag, params and options, dispatching
 * StoriesLoading first and then StoriesEmpty, Success or WidgetError. Stories are mapped with
 * mapStoriesWithCrop, and a result of any other type dispatches nothing after loading.
 */
package app.widget

import analytics.tracking.ErrorResult
import analytics.tracking.SuccessResult
import app.model2.StoriesEmpty
import app.model2.StoriesLoading
import app.model2.Success
import app.model2.WidgetError

internal class WidgetLoader(
    private val kind: (Any?) -> Any?,
    private val repository: StoryPlayerState,
    private val widgetId: String,
    private val refresh: Boolean,
    private val params: Map<String, String>,
    private val options: Pair<Int, Int>
) {

    suspend operator fun invoke() {
        kind(StoriesLoading)
        when (val result = repository.repository.loadWidget(widgetId, refresh, params, options)) {
            is SuccessResult -> {
                // Null data is treated as an empty list.
                val stories = result.data ?: emptyList()
                val widget = repository.getStory(widgetId, stories)
                val id = widget?.id ?: ""
                // An empty success becomes StoriesEmpty rather than an error, which differs from
                // LoadWidgetTask.
                if (stories.isEmpty()) {
                    kind(StoriesEmpty)
                } else {
                    kind(Success(id, repository.mapStoriesWithCrop(stories)))
                }
            }
            is ErrorResult -> {
                val stories = result.data ?: emptyList()
                val widget = repository.getStory(widgetId, stories)
                val id = widget?.id ?: ""
                val message = result.message ?: ""
                // A null code becomes -1, and the mapped stories are copied into an ArrayList for
                // WidgetError.
                val code = result.code ?: -1
                kind(WidgetError(id, ArrayList(repository.mapStoriesWithCrop(stories)), message, code))
            }
            else -> Unit
        }
    }
}
