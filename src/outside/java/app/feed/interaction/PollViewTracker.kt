package app.feed.interaction

import app.dispatch.AppState
import com.telverio.androidsdk.internal.data.model.InteractionState
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import com.telverio.androidsdk.internal.data.model.MultiplePollInteraction
import com.telverio.androidsdk.internal.data.model.MultiplePollInteractionData
import com.galvimex.dradato.ui.main.schedule.ScheduleContainerFragment
import analytics.DateDestination
import analytics.Destination
import app.stories2.TrackingFeedListener
import kotlin.jvm.internal.Ref
import app.schedule.DayFilterAdapter
import n5.ScrollTarget
import app.poll2.MultiplePollView

class PollViewTracker {

    suspend fun trackView(
        feed: StoryPlayerView,
        poll: MultiplePollView,
        interaction: MultiplePollInteraction,
        data: MultiplePollInteractionData
    ) {
        // Reports the view only once playback has moved past zero and the poll is not yet marked
        // viewed. With a null feed listener no event is sent, but the poll is still marked viewed
        // below.
        if ((StoryPlayerView.getPlayerOf(feed) as AppState).currentPosition > 0L && !poll.interactionViewed) {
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
            // Setting the flag stops repeated view events for this poll. viewingTime records when
            // this viewing period started.
            poll.interactionViewed = true
            poll.viewingTime = System.currentTimeMillis()
        }
    }

    // Selects the destination's date when it lies inside the fragment's date range;
    // returns whether the destination was a date destination.
    suspend fun onDestination(
        fragment: ScheduleContainerFragment,
        adapter: Ref.ObjectRef<DayFilterAdapter>,
        target: Ref.ObjectRef<ScrollTarget>,
        destination: Destination
    ): Boolean {
        if (destination is DateDestination) {
            val date = destination.date
            // The !! checks run only after date passes the null and positive tests, so a missing
            // minDate or maxDate throws only for a real date.
            if (date != null && date > 0L && date >= fragment.minDate!! && date <= fragment.maxDate!!) {
                fragment.selectedDate = date
                adapter.element.selectDate(date)
                fragment.showDay(adapter.element, target.element)
            }
            // True is returned for any date destination, even a null or out-of-range date that
            // selected nothing.
            return true
        }
        return false
    }
}
