/*
 * Serves two unrelated jobs from one class. The suspend trackView sends a poll's view event once
 * and stamps viewingTime on the poll view. The two-argument function form, built with the schedule
 * fragment and its refs, runs each navigation destination through onDestination on the caller's
 * continuation. That form needs the four-argument constructor: after the no-argument one the
 * stored fields stay null and invoke throws on the first non-null assertion.
 */
package app.feed.interaction

import com.telverio.androidsdk.internal.data.model.InteractionState
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import com.telverio.androidsdk.internal.data.model.MultiplePollInteraction
import com.telverio.androidsdk.internal.data.model.MultiplePollInteractionData
import com.galvimex.dradato.ui.main.schedule.ScheduleContainerFragment
import analytics.DateDestination
import analytics.Destination
import app.stories2.TrackingFeedListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import app.schedule.DayFilterAdapter
import app.poll2.MultiplePollView
import androidx.viewpager.widget.ViewPager

class PollViewTracker : (Any?, Any?) -> Any? {

    suspend fun trackView(
        feed: StoryPlayerView,
        poll: MultiplePollView,
        interaction: MultiplePollInteraction,
        data: MultiplePollInteractionData
    ) {
        // The event fires only once playback has moved past position 0 and only while
        // interactionViewed is false, so it is sent at most once until something resets that flag.
        if (StoryPlayerView.getPlayerOf(feed).currentPosition > 0L && !poll.interactionViewed) {
            (feed.feedListener as TrackingFeedListener?)?.trackEvent(
                JOINTrackingEvent.EVENT_INTERACTION_VIEW,
                mapOf(
                    "interaction_id" to interaction.id,
                    "interaction_type" to interaction.type,
                    "interaction_has_been_blocking" to false,
                    "interaction_is_already_completed" to (poll.state == InteractionState.ALREADY_COMPLETED),
                    "interaction_engage_type" to "poll-clicked",
                    "interaction_engage_value_1" to poll.indexSelected.toString(),
                    "interaction_engage_value_2" to (data.choices?.values?.size).toString(),
                )
            )
            // Setting the flag keeps repeated calls from sending further view events.
            poll.interactionViewed = true
            poll.viewingTime = System.currentTimeMillis()
        }
    }

    // Selects the destination's date when it lies inside the fragment's date range;
    // returns whether the destination was a date destination.
    suspend fun onDestination(
        fragment: ScheduleContainerFragment,
        adapter: Ref.ObjectRef<DayFilterAdapter>,
        target: Ref.ObjectRef<ViewPager.OnPageChangeListener>,
        destination: Destination
    ): Boolean {
        if (destination is DateDestination) {
            val date = destination.date
            // The bounds are inclusive and the non-null assertions run only after date passes the
            // null and positive checks; with minDate 100 and maxDate 200, a date of 200 is
            // selected while 201 changes nothing.
            if (date != null && date > 0L && date >= fragment.minDate!! && date <= fragment.maxDate!!) {
                fragment.selectedDate = date
                adapter.element.selectDate(date)
                fragment.showDay(adapter.element, target.element)
            }
            // A date destination returns true even when its date was null or out of range and
            // nothing was selected.
            return true
        }
        return false
    }

    /**
     * These stay null unless the four-argument constructor ran; only invoke reads them.
     */
    private var fragment: ScheduleContainerFragment? = null
    private var adapter: Ref.ObjectRef<DayFilterAdapter>? = null
    private var target: Ref.ObjectRef<ViewPager.OnPageChangeListener>? = null

    /** For the story player's poll view tracking ([trackView]). */
    constructor()

    /** The schedule tab's navigation block: each destination goes to [onDestination]. */
    constructor(
        fragment: ScheduleContainerFragment,
        adapter: Ref.ObjectRef<DayFilterAdapter>,
        target: Ref.ObjectRef<ViewPager.OnPageChangeListener>,
        completion: Any?
    ) {
        // The completion argument is not stored or used.
        this.fragment = fragment
        this.adapter = adapter
        this.target = target
    }

    /**
     * Run by EventViewModel.collectInScope as its `suspend (Destination) -> Boolean` block, that is
     * with the destination and the collector's continuation.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(destination: Any?, continuation: Any?): Any? {
        // The destination cast throws if the first argument is not a Destination.
        val block: suspend () -> Boolean = { onDestination(fragment!!, adapter!!, target!!, destination as Destination) }
        // Runs the block on the current thread with the given continuation and returns either its
        // Boolean result or the suspension marker, which the caller must handle as a suspended
        // call.
        return block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Boolean>)
    }
}
