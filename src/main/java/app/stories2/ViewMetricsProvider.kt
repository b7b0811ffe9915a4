/*
 * Supplies a view measurement or runs the activation sequence of the feed view, chosen by kind.
 * Kinds 0, 2 and 3 return pixel sizes, and kind 1 returns Unit after activating the current page.
 */
package app.stories2

import android.view.View
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import kotlin.jvm.internal.Lambda

internal class ViewMetricsProvider(
    val owner: StoryFeedView,
    private val kind: Int
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any = when (kind) {
        // This needs the feed to have a View parent; for example, a parent 1920 px tall gives 960.
        0 -> (owner.parent as View).height / 2
        1 -> {
            with(owner) {
                // Prepares both neighbours before the pager setup runnable is posted to reset them
                // and widen the offscreen limit.
                playPage(activePage - 1)
                playPage(activePage + 1)
                post(PagerSetupRunnable(this, 1))
                StoryFeedView.registerBackHandler(this)
                triggerListener
                // Opening time is measured from playerStartTime. With no payload no opening
                // time is reported.
                widgetPayload?.playerStartTime?.let { startTime ->
                    trackMetric(
                        JOINTrackingEvent.EVENT_WATCH_METRIC_PLAYER_OPENING,
                        System.currentTimeMillis() - startTime
                    )
                }
                // Stores the current time in activeStoryId, so each activation gets a new value.
                activeStoryId = System.currentTimeMillis()
                // A pending transition is cleared first, and then the active page is reported
                // once.
                if (isTransitioning) {
                    isTransitioning = false
                    onPageActivated(activePage)
                }
            }
            Unit
        }
        2 -> owner.resources.displayMetrics.heightPixels
        else -> owner.resources.displayMetrics.widthPixels
    }
}
