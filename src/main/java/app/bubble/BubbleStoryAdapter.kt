/*
 * A RecyclerView adapter that shows one StoryVideoView bubble per story and styles it from the
 * trigger view's bubble configuration on every bind. Binding sizes the bubble and its title,
 * colors the rings and picks the play icon. It also builds an accessibility description, loads the
 * image cover and, for video stories, prepares a video cover. It then chooses the seen or unseen
 * ring, attaches a BubbleClickListener and checks the seen state in a coroutine. Only position 0
 * gets the configured pulse animation, and recycling a view stops its pulse.
 */
package app.bubble

import app.analytics.AnalyticsModule
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import com.telverio.androidsdk.ui.BubbleTriggerView
import com.galvimex.androlandgarros.R
import config.AnimationType
import app.feed.interaction.AccessibilityDelegate
import feed.CoverImageLoader
import kotlinx.coroutines.launch
import media.player.StoryVideoView
import app.model2.TriggerValue
import transition.FeedView
import app.ui.text.ViewTextHelpers.Companion.dpToPxInt as dpToPx
import app.ui.text.ViewTextHelpers.Companion.unwrapActivity as findActivity
import app.ui.text.ViewTextHelpers.Companion.isVideoUrl

class BubbleStoryAdapter(
    val bubble: BubbleTriggerView,
    var stories: List<TriggerValue>,
) : RecyclerView.Adapter<BubbleViewHolder>() {
    /**
     * Runs once per adapter instance. Each new adapter built for a trigger reports the displayed
     * and mounted events again.
     */
    init {
        bubble.trackEvent(JOINTrackingEvent.EVENT_WIDGET_DISPLAYED)
        bubble.viewModel.trackEventAsync(JOINTrackingEvent.EVENT_WIDGET_MOUNTED, bubble.init.alias, null) { ValueDispatcher(bubble, 2)(it) }
    }

    override fun getItemCount(): Int = stories.size

    /**
     * Every item uses the same view type. WRAP_CONTENT lets the outer frame size set in bind
     * decide the item's size.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BubbleViewHolder {
        val view =
            StoryVideoView(parent.context).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        return BubbleViewHolder(bubble, view)
    }

    override fun onBindViewHolder(holder: BubbleViewHolder, position: Int) {
        val storyView = holder.itemData
        // When stories is empty, the whole bind is skipped and the view keeps its created or
        // recycled state.
        if (stories.isNotEmpty()) {
            val story = stories[position]
            val trigger = holder.bubble
            // A new FeedView per bind, tied to this position and holder. It is handed to the click
            // listener for the player.
            val feedAnimation = FeedView(trigger, position, holder, 1)
            val config = BubbleTriggerView.bubbleConfigurationOf(trigger)
            // Passed both to the image cover loader and as the video callback, so either cover
            // path counts toward the trigger's thumbnail readiness check.
            val onThumbnailLoaded = BubbleModeAction(trigger, modeId = 0)
            val playIcon = storyView.playIcon
            val gradientRing = storyView.overlayView
            val seenRing = storyView.loadingView
            val videoUrl = story.url
            val title = story.label
            val showTitle = config.showLabel

            // Size the bubble and limit the title to the bubble size
            val container = storyView.outerFrame
            val params = container.layoutParams as ConstraintLayout.LayoutParams
            val size = config.thumbViewSize
            params.width = dpToPx(size)
            params.height = dpToPx(size)
            val titleView = storyView.titleView
            (titleView.layoutParams as ConstraintLayout.LayoutParams).matchConstraintMaxWidth = dpToPx(size)
            storyView.borderWidth = dpToPx(config.loaderWidth).toFloat()
            val colors = config.loaderColors
            // With no configured loader colors, the ring falls back to a fixed two-color gradient.
            gradientRing.colors = colors ?: intArrayOf(Color.parseColor("#D9222D"), Color.parseColor("#FFA800"))
            seenRing.ringColor = config.storyViewedIndicatorColor
            // Redraws the seen ring so the new color shows without waiting for another layout
            // pass.
            seenRing.invalidate()

            // A null showPlayButton counts as true, so the icon shows unless it is explicitly
            // disabled.
            playIcon.visibility = if (config.showPlayButton ?: true) View.VISIBLE else View.GONE
            // Any other or null value leaves the current drawable. On a recycled view that means
            // the icon from its previous bind.
            when (config.playIcon) {
                "fill" -> playIcon.setImageDrawable(storyView.context.getDrawable(R.drawable.ic_join_play_filled))
                "minimalist" -> playIcon.setImageDrawable(storyView.context.getDrawable(R.drawable.ic_join_play_arrow))
                "outline" -> playIcon.setImageDrawable(storyView.context.getDrawable(R.drawable.ic_join_play_outline))
            }

            titleView.visibility = if (showTitle) View.VISIBLE else View.GONE
            // Color, text, size and bold typeface are set only when the label is shown. A hidden
            // title keeps whatever it had.
            if (showTitle) {
                titleView.setTextColor(config.labelColor)
                titleView.text = title
                titleView.setTextSize(config.labelFontSize)
                titleView.setTypeface(Typeface.create(config.labelFont, Typeface.BOLD), Typeface.BOLD)
            }

            // Accessibility description: "<title> – <watch video>" or just "<watch video>"
            val trimmedTitle = if (showTitle && !title.isBlank()) title.trim() else ""
            val description =
                if (trimmedTitle.isNotEmpty()) {
                    "$trimmedTitle \u2013 ${storyView.context.getString(R.string.str_join_watch_video)}"
                } else {
                    storyView.context.getString(R.string.str_join_watch_video)
                }
            container.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            container.contentDescription = description
            ViewCompat.setAccessibilityDelegate(container, AccessibilityDelegate(5))

            val activity = findActivity(storyView.context)
            // Invoked at once so an image cover is requested before any video setup. The same
            // loader is reused below as the video error callback and as the fallback.
            val loadCover = CoverImageLoader(storyView, story, activity, onThumbnailLoaded, 2)
            loadCover.invoke()
            storyView.cssTransform = story.cropCss

            // Prepare a video cover when the story has one, otherwise fall back to the image cover
            run video@{
                // The video path is taken when the thumbnail ends in mp4 (any case) or the story
                // URL is recognised as a video.
                if (story.thumbnail.endsWith("mp4", ignoreCase = true) || isVideoUrl(videoUrl)) {
                    if (videoUrl != null && !videoUrl.isBlank()) {
                        try {
                            storyView.playbackEnabled = true
                            storyView.prepared = false
                            storyView.posterView.visibility = View.GONE
                            storyView.initPlayer()
                            storyView.videoUrl = videoUrl
                            storyView.callback = onThumbnailLoaded
                            storyView.errorCallback = loadCover
                            // Leaves the block before the image fallback below, so the poster
                            // stays hidden and readiness is reported through the video callback.
                            return@video
                        } catch (e: Exception) {
                            storyView.resetPlayer()
                            loadCover.invoke()
                        }
                    } else {
                        storyView.resetPlayer()
                    }
                }
                // Reached for non-video stories, a blank video URL, or when preparing the player
                // threw.
                storyView.resetPlayer()
                loadCover.invoke()
            }

            // Only an explicit false disables the seen state; null counts as enabled.
            val seenStateDisabled = BubbleTriggerView.bubbleConfigurationOf(trigger).enableRead == false
            val seenStateEnabled = !seenStateDisabled
            // The seen ring replaces the gradient ring only for read stories while the seen state
            // is enabled.
            if (!seenStateDisabled && story.isRead) {
                seenRing.visibility = View.VISIBLE
                gradientRing.visibility = View.INVISIBLE
            } else {
                seenRing.visibility = View.INVISIBLE
                gradientRing.visibility = View.VISIBLE
            }
            storyView.setOnClickListener(BubbleClickListener(holder.bubble, holder, story, feedAnimation, position))
            // If checkStorySeen invokes this action, it switches to the seen ring. With the seen
            // state disabled, it does nothing.
            val showSeen = VisibilityAction(seenStateEnabled, holder)
            AnalyticsModule.getGraphScope().launch {
                trigger.checkStorySeen(story, showSeen)
            }
            // Only the first bubble pulses. Every other position is bound with NONE, which also
            // stops a pulse left on a recycled view.
            storyView.playPulse(if (position == 0) BubbleTriggerView.bubbleConfigurationOf(bubble).animationType else AnimationType.NONE)
        }
    }

    override fun onViewRecycled(holder: BubbleViewHolder) {
        // Stops the pulse before the view is reused, so an animation does not carry over to
        // another story.
        holder.itemData.playPulse(AnimationType.NONE)
        super.onViewRecycled(holder)
    }
}
