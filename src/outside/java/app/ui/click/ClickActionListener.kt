package app.ui.click

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import analytics.DeepLinkRouter
import analytics.TrackingType
import app.feed.interaction.StoryPlayerView
import app.velbefen.JoinActionView
import app.matches.MatchesBaseFragment
import app.stories2.StoryFeedView
import app.ui.binding.SearchScreenBinding
import com.google.common.collect.ImmutableList
import com.telverio.androidsdk.internal.data.model.CtaInteraction
import com.telverio.androidsdk.internal.data.model.CtaInteractionData
import com.telverio.androidsdk.internal.data.model.InteractionState
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import com.galvimex.androlandgarros.R
import app.stories.CtaViewWrapper
import app.matches2.CategoryFilterAdapter
import app.matches2.DayFilterAdapter
import media.list.pages.StoriesMediaFragment
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride

/**
 * The four Any? fields are cast per actionType; wrong objects for a type throw ClassCastException.
 */
class ClickActionListener(val host:Any?,val controller: Any?, val callback: Any?, val extra: Any?, val actionType: Int)
    : View.OnClickListener {

    override fun onClick(current: View) {
        // Any actionType other than 0 to 3 falls through to the day filter branch.
        when (actionType) {
            // Table filter button
            2 -> {
                val categoryFilterAdapter = controller as CategoryFilterAdapter<Any?>
                val action = callback as () -> Unit
                val previousSection = extra as String

                val adapter = host as MatchesBaseFragment

                adapter.updateFilterButtons(R.id.filter_table_btn)

                // The selected state of the clicked view decides whether the results list is
                // shown; otherwise hideSearchViews runs.
                if (current.isSelected) {
                    adapter.binding.resultsList.visibility = View.VISIBLE
                    adapter.binding.searchView.visibility = View.GONE
                    adapter.binding.suggestionsList.visibility = View.GONE
                } else {
                    adapter.hideSearchViews()
                }
                // Clears the category selection so no category stays highlighted after this click.
                categoryFilterAdapter.selectedItem2 = null
                categoryFilterAdapter.notifyDataSetChanged()

                adapter.resetFilters()

                action.invoke()

                // Tracking runs after the callback; previousSection comes from extra.
                adapter.viewModelHolder.value.hitClickWithDefaults(
                    TrackingType.NAVIGATION, "tables", 1, "Matches", previousSection
                )
            }
            // Player filter button
            3 -> {
                val binding = controller as SearchScreenBinding
                val action = callback as () -> Unit
                val previousSection = extra as String

                val adapter = host as MatchesBaseFragment

                adapter.updateFilterButtons(R.id.filter_player_btn)

                if (current.isSelected) {
                    binding.searchView.j("")
                }
                if (current.isSelected) {
                    adapter.binding.searchView.visibility = View.VISIBLE
                    adapter.binding.resultsList.visibility = View.GONE
                    adapter.binding.suggestionsList.visibility = View.GONE
                } else {
                    adapter.hideSearchViews()
                }
                adapter.resetFilters()

                action.invoke()

                adapter.viewModelHolder.value.hitClickWithDefaults(
                    TrackingType.NAVIGATION, "players", 1, "Matches", previousSection
                )
            }
            // Track selection in the player settings
            0 -> {
                val state = host as StoryPlayerState
                val player = controller as Player
                val group = callback as TrackGroup
                val trackSelection = extra as MatchesResponse

                // Without this command the click does nothing, and the settings dialog is not
                // dismissed either.
                if (player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    player.trackSelectionParameters =
                        player.trackSelectionParameters
                            .buildUpon()
                            .setOverrideForType(
                                TrackSelectionOverride(
                                    group,
                                    ImmutableList.of(trackSelection.trackIndex)
                                )
                            )
                            .setTrackTypeDisabled(trackSelection.group.trackGroup.type, false)
                            .build()

                    val label = trackSelection.label
                    // Only kind 0 writes the label into the settings subtitle at index 1; other
                    // kinds change no text.
                    when (state.kind) {
                        0 -> {
                            state.parent.settings.subTexts[1] = label
                        }
                    }
                    state.mediaAnnotation.state.dismiss()
                }
            }
            // Call-to-action click in a story
            1 -> {
                val view = host as JoinActionView
                val ctaData = controller as CtaInteractionData
                val storyPlayerView = callback as StoryPlayerView
                val ctaAction = extra as CtaInteraction

                // A null href becomes an empty string, so the direct-open path is skipped.
                val storyWebLink = ctaData.href ?: ""
                val globalListener = storyPlayerView.feedListener
                val myCtaHost = if (globalListener != null) {
                    (globalListener as StoryFeedView).joinListener
                } else {
                    null
                }

                // With a feed listener and join listener, DeepLinkRouter opens the link; a null
                // fragment context opens nothing.
                if (globalListener != null && myCtaHost != null) {
                    ((myCtaHost as CtaViewWrapper).owner as StoriesMediaFragment).context?.let { DeepLinkRouter.openUrl(it,storyWebLink) }
                } else if (storyWebLink.isNotEmpty()) {
                    val schemeIndex = storyWebLink.indexOf("://")
                    val webUrl = if (schemeIndex == -1 || schemeIndex <= 0) "https://${storyWebLink}" else storyWebLink
                    // A missing handler activity is ignored so the click is still logged below.
                    try {
                        view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)))
                    } catch (e: ActivityNotFoundException) {
                    }
                }

                // Logged whether or not a link was opened.
                storyPlayerView.eventLogger.invoke(
                    JOINTrackingEvent.EVENT_STORY_CLICK_ON_CALL_TO_ACTION,
                    ctaData.href .orEmpty(),
                    null
                )
                (storyPlayerView.feedListener as StoryFeedView?)?.trackEvent(
                    JOINTrackingEvent.EVENT_INTERACTION_ENGAGE,
                    mapOf(
                        "interaction_id" to ctaAction.id,
                        "interaction_type" to ctaAction.type,
                        "interaction_has_been_blocking" to false,
                        "interaction_is_already_completed" to true,
                        "interaction_engage_type" to "redirect",
                        "interaction_engage_label" to ctaData.text,
                        "interaction_engage_url" to ctaData.href,
                        "interaction_is_first_engage" to view.firstEngage,
                        "interaction_is_story_first_engage" to storyPlayerView.playbackStarted,
                        "interaction_is_completion_engage" to true
                    )
                )

                // The ENGAGE event above reports firstEngage and playbackStarted before these
                // resets; the COMPLETED event below reports them after, so both are false there.
                view.state = InteractionState.ENGAGED
                // Holds a start timestamp until COMPLETED, when it becomes elapsed milliseconds.
                view.engagingTime = System.currentTimeMillis()
                view.firstEngage = false
                storyPlayerView.playbackStarted = false

                (storyPlayerView.feedListener as StoryFeedView?)?.trackEvent(
                    JOINTrackingEvent.EVENT_INTERACTION_COMPLETED,
                    mapOf(
                        "interaction_id" to ctaAction.id,
                        "interaction_type" to ctaAction.type,
                        "interaction_has_been_blocking" to false,
                        "interaction_is_already_completed" to true,
                        "interaction_engage_type" to "redirect",
                        "interaction_engage_label" to ctaData.text,
                        "interaction_engage_url" to ctaData.href,
                        "interaction_is_first_engage" to view.firstEngage,
                        "interaction_is_story_first_engage" to storyPlayerView.playbackStarted,
                        "interaction_engaging_time" to 0
                    )
                )
                view.state = InteractionState.COMPLETED
                // Elapsed time since ENGAGED; the COMPLETED event itself always sends 0.
                view.engagingTime = System.currentTimeMillis() - view.engagingTime
            }
            // Day filter button
            else -> {
                // Here the callback may be null, but controller must not be.
                val dayFilterAdapter = controller as DayFilterAdapter?
                val action = callback as (() -> Unit)?
                val previousSection = extra as String

                val adapter = host as MatchesBaseFragment

                adapter.updateFilterButtons(R.id.filter_day_btn)
                // Throws NullPointerException for a null controller, after the filter buttons were
                // already updated.
                dayFilterAdapter!!

                if (current.isSelected) {
                    adapter.binding.suggestionsList.visibility = View.VISIBLE
                    adapter.binding.resultsList.visibility = View.GONE
                    adapter.binding.searchView.visibility = View.GONE
                } else {
                    adapter.hideSearchViews()
                }
                dayFilterAdapter.selectedDate = -1L
                dayFilterAdapter.notifyDataSetChanged()

                adapter.resetFilters()

                action?.invoke()

                adapter.viewModelHolder.value.hitClickWithDefaults(
                    TrackingType.NAVIGATION, "days", 1, "Matches", previousSection
                )
            }
        }
    }
}
