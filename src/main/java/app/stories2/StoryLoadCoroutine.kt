/*
 * Suspend block run by the feed view to apply a widget load result, with the step chosen by kind.
 * Kind 4 is the entry point: it stores the stories, builds the analytics payload once, and
 * schedules a start runnable. Kinds 0, 2 and 3 are helper lookups run on the IO dispatcher. Kind 1
 * reads the stored widget entity on IO, merges its settings into the feed configuration, installs
 * the adapter and posts a start runnable. The stories and configuration must be set before kind 1
 * builds the adapter from them.
 */
package app.stories2

import app.analytics.AnalyticsModule
import app.bubble.TieBreakComparator
import app.feed.WidgetError
import app.feed.WidgetLoading
import app.feed.WidgetResult
import app.feed.WidgetSuccess
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import com.telverio.androidsdk.internal.data.model.WidgetAnalyticsPayload
import com.telverio.androidsdk.internal.data.model.WidgetDataSource
import com.telverio.androidsdk.internal.data.model.WidgetEntity
import com.telverio.androidsdk.ui.BubbleTriggerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StoryLoadCoroutine(
    private val owner: StoryFeedView,
    private val source: WidgetResult,
    private val kind: Int
) : suspend (CoroutineScope) -> Any? {

    /**
     * Secondary constructor that selects kind 4, the entry step.
     */
    constructor(source: WidgetResult, owner: StoryFeedView) : this(owner, source, 4)

    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        // Fetches the stored widget entity of a successful result
        0 -> StoryFeedView.repositoryOf(owner).findWidget((source as WidgetSuccess).widgetId)
        // Applies the widget settings to the configuration and sets up the pager
        1 -> {
            // Runs kind 0 on the IO dispatcher, so the repository is read off the calling thread.
            val entity = withContext(Dispatchers.IO, StoryLoadCoroutine(owner, source, 0)) as WidgetEntity?
            val feedConfiguration = owner.feedConfiguration
            if (entity != null) {
                // A value already set in the configuration wins here, but for the corner radius
                // the entity's value wins. For example, a null cover flag with entity true becomes
                // true, and an entity radius of 12 replaces 8.
                feedConfiguration.showFeedStoryCoverAndTitle =
                    feedConfiguration.showFeedStoryCoverAndTitle ?: entity.showFeedStoryCoverAndTitle
                feedConfiguration.playerCornerRadius =
                    entity.playerBorderRadius ?: feedConfiguration.playerCornerRadius
            }
            owner.joinAnalyticsListener
            owner.viewPager.adapter = StoriesAdapter(owner.stories, owner, feedConfiguration)
            // Keeps one neighbouring page alive on each side at first; the pager setup runnable
            // raises this to two.
            owner.viewPager.offscreenPageLimit = 1
            owner.viewPager.post(StoryStartRunnable(owner, source, 1))
            Unit
        }
        // Widget version of an error result, empty when unknown
        2 -> StoryFeedView.repositoryOf(owner).findWidget((source as WidgetError).widgetId)?.widgetVersion ?: ""
        // Widget version of a successful result, empty when unknown
        3 -> StoryFeedView.repositoryOf(owner).findWidget((source as WidgetSuccess).widgetId)?.widgetVersion ?: ""
        else -> {
            when (source) {
                is WidgetError -> {
                    val triggerListener = owner.triggerListener
                    if (triggerListener != null) {
                        (triggerListener as BubbleTriggerView).refresh()
                    }
                    owner.joinListener
                    owner.stories = source.stories?.filterNotNull() ?: emptyList()
                    var version = ""
                    // A blank widget id skips the lookup and leaves the version empty.
                    if (!source.widgetId.isBlank()) {
                        version = withContext(Dispatchers.IO, StoryLoadCoroutine(owner, source, 2)) as String
                    }
                    // The payload is built only once; a later result never replaces it, so the
                    // first result's id, count and source stay in analytics.
                    if (owner.widgetPayload == null) {
                        owner.widgetPayload = WidgetAnalyticsPayload(
                            widgetId = source.widgetId,
                            widgetType = owner.widgetType,
                            widgetVersion = version,
                            widgetAlias = "",
                            widgetIntegrationType = "standalone",
                            widgetStoryCount = source.stories?.size ?: 0,
                            widgetDataLoadedSource = WidgetDataSource.CACHE,
                            playerStartTime = 0L
                        )
                    }
                    owner.sendAnalytics(JOINTrackingEvent.EVENT_STORY_ERROR, emptyMap())
                }
                is WidgetLoading -> Unit
                is WidgetSuccess -> {
                    owner.joinListener
                    // The result's position is stored for the start runnable to open.
                    owner.requestedPage = source.position
                    owner.stories = source.stories.filterNotNull()
                    var version = ""
                    if (!source.widgetId.isBlank()) {
                        version = withContext(Dispatchers.IO, StoryLoadCoroutine(owner, source, 3)) as String
                    }
                    if (owner.widgetPayload == null) {
                        owner.widgetPayload = WidgetAnalyticsPayload(
                            widgetId = source.widgetId,
                            widgetType = owner.widgetType,
                            widgetVersion = version,
                            widgetAlias = "",
                            widgetIntegrationType = "standalone",
                            widgetStoryCount = source.stories.size,
                            widgetDataLoadedSource = WidgetDataSource.API,
                            playerStartTime = 0L
                        )
                    }
                    if (owner.autoPlay) {
                        // With autoplay on, stories are reordered by the tie-break comparator
                        // before playback starts.
                        owner.stories = owner.stories.sortedWith(
                            TieBreakComparator(androidx.coordinatorlayout.widget.UnreadFirstComparator(10), 1)
                        )
                    }
                    // The start step is posted 10 ms later on the main handler instead of running
                    // inside the coroutine.
                    AnalyticsModule.mainHandler.postDelayed(
                        StoryStartRunnable(owner, source, 0),
                        10L
                    )
                }
                else -> Unit
            }
            Unit
        }
    }
}
