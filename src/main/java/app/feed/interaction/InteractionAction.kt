/*
 * Runs one of three display-time actions on a view, picked by caseIndex, with the view,
 * interaction, data and story passed as untyped values and cast inside the chosen branch. Case 0
 * handles a binary poll being shown: it reloads answers for an existing selection and sends a
 * one-time view event. Case 1 handles a multiple-choice poll by launching PrizeHeaderItem in the
 * analytics graph scope. Any other value loads a story cover into a StoryVideoView, through Glide
 * for images or StoryVideoView.loadThumbnail for videos. A caller must pair caseIndex with
 * matching argument types, or the casts throw ClassCastException.
 */
package app.feed.interaction

import app.ui.text.ViewTextHelpers
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.analytics.AnalyticsModule
import app.bubble.BubbleModeAction
import app.model2.TriggerValue
import app.poll.BinaryPollView
import app.poll2.MultiplePollView
import app.poll.OptionsResponseHandler
import media.player.StoryImageLoadListener
import media.player.StoryVideoView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.telverio.androidsdk.internal.data.model.BinaryPollInteraction
import com.telverio.androidsdk.internal.data.model.BinaryPollInteractionData
import com.telverio.androidsdk.internal.data.model.InteractionState
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import com.telverio.androidsdk.internal.data.model.MultiplePollInteraction
import com.telverio.androidsdk.internal.data.model.MultiplePollInteractionData
import kotlinx.coroutines.launch

internal class InteractionAction(
    private val viewGroup: ViewGroup,
    private val interaction: Any?,
    private val interactionData: Any?,
    private val storyOrFallback: Any?,
    private val caseIndex: Int,
) : () -> Unit {

    /**
     * Fixes caseIndex at 1 so the multiple-poll arguments always reach the branch whose casts
     * match them.
     */
    constructor(
        interaction: MultiplePollInteraction,
        data: MultiplePollInteractionData,
        story: StoryPlayerView,
        pollView: MultiplePollView,
    ) : this(pollView, interaction, data, story, 1)

    override fun invoke() {
        when (caseIndex) {
            // Binary poll shown: reload its answers and track the view once playback has started
            0 -> {
                val story = storyOrFallback as StoryPlayerView
                val pollView = viewGroup as BinaryPollView
                val interaction = this.interaction as BinaryPollInteraction
                val data = interactionData as BinaryPollInteractionData

                if (pollView.state == InteractionState.COMPLETED) {
                    pollView.state = InteractionState.ALREADY_COMPLETED
                }
                // A non-null selection means the user already answered, so the current answers are
                // requested again; a missing interaction id is sent as an empty string.
                if (pollView.indexSelected != null) {
                    val pollId = interaction.id.orEmpty()
                    pollView.viewModel.loadAnswers(
                        pollId,
                        pollView.indexSelected,
                        OptionsResponseHandler(pollView, pollId, data.showPercentageAnswers),
                    )
                }
                // No event is sent until playback has moved past position zero, and
                // interactionViewed then blocks repeats for this poll view.
                if (story.getPlayerOf().currentPosition > 0 && !pollView.interactionViewed) {
                    story.feedListener?.let { listener ->
                        listener.trackEvent(
                            JOINTrackingEvent.EVENT_INTERACTION_VIEW,
                            mapOf(
                                "interaction_id" to interaction.id,
                                "interaction_type" to interaction.type,
                                "interaction_has_been_blocking" to false,
                                "interaction_is_already_completed" to (pollView.state == InteractionState.ALREADY_COMPLETED),
                                "interaction_engage_type" to "poll-clicked",
                                "interaction_engage_value_1" to pollView.indexSelected.toString(),
                                "interaction_engage_value_2" to "2",
                            ),
                        )
                    }
                    pollView.interactionViewed = true
                    pollView.viewingTime = System.currentTimeMillis()
                }
            }

            // Multiple poll shown
            1 -> {
                val pollView = viewGroup as MultiplePollView
                val interaction = this.interaction as MultiplePollInteraction
                val data = interactionData as MultiplePollInteractionData

                if (pollView.state == InteractionState.COMPLETED) {
                    pollView.state = InteractionState.ALREADY_COMPLETED
                }
                // The work runs in a coroutine on the graph scope, so invoke returns before
                // PrizeHeaderItem finishes.
                AnalyticsModule.getGraphScope().launch(
                    block = PrizeHeaderItem(storyOrFallback as StoryPlayerView, pollView, interaction, data),
                )
            }

            // Story cover: load the image unless it is a video
            else -> {
                val callback = storyOrFallback as BubbleModeAction
                val videoView = viewGroup as StoryVideoView
                // Cancelling any running animation and resetting visibility and alpha leaves the
                // cover image fully shown before the new content loads.
                videoView.imageView.animate().cancel()
                videoView.imageView.visibility = View.VISIBLE
                videoView.imageView.alpha = 1f
                val trigger = interaction as TriggerValue
                val activity = interactionData as Activity?

                val coverType: String? = trigger.coverType
                val thumbnail: String? = trigger.thumbnail
                // A null coverType counts as not mp4, and the suffix check ignores case, so a
                // coverType of "clip.MP4" goes to the video branch.
                if (coverType?.endsWith("mp4", true) != true && !ViewTextHelpers.isVideoUrl(thumbnail.orEmpty())) {
                    // Without a live activity nothing is loaded and the callback is not called.
                    if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                        try {
                            // Appending the publish date changes the URL whenever the story is
                            // republished, so Glide's URL-keyed cache does not serve the previous
                            // image.
                            val request = Glide.with(activity.applicationContext)
                                .load(thumbnail + "?t=" + trigger.lastPublishDate)
                                .listener(StoryImageLoadListener(trigger, videoView, activity, callback))
                            request.optionalCenterCrop().into(videoView.posterView)
                        } catch (e: Exception) {
                            // A failure while building or starting the request calls the callback
                            // directly instead of through the load listener.
                            callback.invoke()
                        }
                    }
                } else {
                    StoryVideoView.loadThumbnail(videoView, activity, trigger.thumbnail, trigger.lastPublishDate, callback)
                }
            }
        }
    }
}
