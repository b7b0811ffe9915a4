/*
 * A horizontal RecyclerView of story bubbles that is filled from widget load states. handleState
 * keeps the TriggerValue items, builds a BubbleStoryAdapter and shows or hides the view. Each
 * assignment to bubbleConfiguration starts a coroutine that merges the caller's settings with the
 * stored widget entity for widgetId into finalBubbleConfiguration, and the companion function
 * reads that result. The merge uses the entity only after handleState has set widgetId from a
 * Success state. refresh runs the caller's refreshAction, re-enables cover clicks, redraws the
 * visible posters and adds the spacing decoration once a widget id is known.
 */
package com.telverio.androidsdk.ui

import app.analytics.AnalyticsModule
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telverio.androidsdk.internal.data.model.WidgetEntity


import app.bubble.BaseStoriesWidget
import app.bubble.BubbleStoryAdapter
import app.model2.StoriesEmpty
import app.model2.Success
import app.model2.WidgetError
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import app.bubble.BubbleModeAction
import app.bubble.BubbleViewHolder
import app.model2.TriggerValue

import ui.spacing.SpacingDecoration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.model.BubbleConfiguration

open class BubbleTriggerView(context: Context, attrs: AttributeSet) :
    BaseStoriesWidget(context, attrs) {
    override var coverSize: Pair<Int, Int> = Pair(150, 150)
    override var widgetType: String = "list-bubble"

    /** Set while a pager moves this list to its page (the name R8 left): the move is no scroll of the user's. */
    @JvmField
    var y = false
    override var widgetShape: String = "bubble"
    override var widgetLayout: String = "list"

    companion object {
        const val DEFAULT_VALUE = 0

        /** The look the view's bubbles take: the caller's configuration merged with the fetched widget's. */
        fun bubbleConfigurationOf(view: BubbleTriggerView): BubbleConfiguration = view.finalBubbleConfiguration
    }

    /**
     * The merge runs on the analytics graph scope, not inline. Reading finalBubbleConfiguration
     * right after an assignment can still give the previous result.
     */
    var bubbleConfiguration: BubbleConfiguration = BubbleConfiguration()
        set(value) {
            field = value
            AnalyticsModule.getGraphScope().launch {
                updateFinalBubbleConfiguration()
            }
        }
    /**
     * This starts as the initial caller configuration and is replaced each time
     * updateFinalBubbleConfiguration finishes.
     */
    internal var finalBubbleConfiguration: BubbleConfiguration = bubbleConfiguration
    private val layoutManager = LinearLayoutManager(this.context, HORIZONTAL, false)
    /**
     * refresh runs this first; by default it does nothing.
     */
    var refreshAction: () -> Unit = {}
    private val finalBubbleConfigurationSync: BubbleConfiguration
        get() = finalBubbleConfiguration

    init {
        layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT
        )
        // A value of 0 stops the layout manager from prefetching items ahead when this list is
        // nested inside another scrolling list.
        layoutManager.initialPrefetchItemCount = DEFAULT_VALUE
        setLayoutManager(layoutManager)
    }

    /**
     * The widget's load states, reported from the loading thread and shown on the view's: loaded
     * stories (also the stored ones an error carries) become the bubbles and the widget shows; an
     * answer without stories hides it; an error keeps its message and code for the tracked events.
     */
    override fun handleState(state: Any?): Any? = post {
        // Any state other than these three returns at once, leaving the statistics, adapter and
        // visibility untouched.
        val stories = when (state) {
            is Success -> state.stories
            is WidgetError -> {
                // The error's message and code are stored even when it carries no stories.
                errorMessage = state.message
                errorCode = state.code
                state.stories
            }
            StoriesEmpty -> emptyList<Any>()
            else -> return@post
        }
        // Items that are not TriggerValue are dropped, so storyCount counts triggers, not all
        // stories.
        val triggers = stories.filterIsInstance<TriggerValue>()
        // An error or empty state keeps the widgetId from the last Success.
        if (state is Success) widgetId = state.widgetId
        storyCount = triggers.size
        // Load time is elapsed milliseconds since loadStartTime. It is recorded for empty results
        // too.
        dataLoadedTime = System.currentTimeMillis() - loadStartTime
        // StoriesEmpty, or a list with no TriggerValue items, hides the view and skips the
        // data-loaded event.
        if (triggers.isEmpty()) {
            visibility = GONE
            return@post
        }
        updateCoverCounts(triggers)
        // Each handled state with triggers replaces the adapter instead of updating the old one.
        adapter = BubbleStoryAdapter(this, triggers)
        visibility = VISIBLE
        trackOnce(JOINTrackingEvent.EVENT_WIDGET_DATA_LOADED)
    }

    /** Merges the caller's configuration with the fetched widget's again. */
    suspend fun refreshBubbleConfiguration() = updateFinalBubbleConfiguration()

    /**
     * showLabel prefers the entity's value. Every other merged field keeps the caller's non-null
     * value and falls back to the entity's.
     */
    private suspend fun updateFinalBubbleConfiguration() {
        // Without a widget id there is nothing to look up, so the caller's configuration is used
        // as is.
        if (widgetId.isEmpty()) {
            finalBubbleConfiguration = bubbleConfiguration
            return
        }
        val entity: WidgetEntity? = viewModel.findWidget(widgetId)
        var configuration = bubbleConfiguration
        if (entity != null) {
            // Each colour needs at least four channels in red, green, blue, alpha order. Shorter
            // ones are skipped, and if none are usable the result is null rather than an empty
            // array.
            val entityBorderColors = entity.borderColors?.let { colors ->
                val list = ArrayList<Int>()
                for (color in colors) {
                    if (color.size >= 4) {
                        val red = color[0].coerceIn(0, 255)
                        val green = color[1].coerceIn(0, 255)
                        val blue = color[2].coerceIn(0, 255)
                        // Each channel is clamped first, so 300 becomes 255 and -5 becomes 0.
                        var alpha = color[3].coerceIn(0, 255)
                        // An alpha of 1 is read as fully opaque
                        if (alpha <= 1) {
                            // An alpha of 0 stays transparent, and values from 2 to 255 are used
                            // unchanged.
                            alpha *= 255
                        }
                        // For example, [255, 0, 0, 1] gives opaque red, 0xFFFF0000, and [0, 0,
                        // 255, 128] gives a half-transparent blue.
                        list.add(Color.argb(alpha.coerceIn(0, 255), red, green, blue))
                    }
                }
                if (list.isNotEmpty()) list.toIntArray() else null
            }
            configuration = configuration.copy(
                showLabel = entity.showLabels ?: configuration.showLabel,
                thumbViewSpacing = configuration.thumbViewSpacing ?: entity.spacing,
                loaderColors = configuration.loaderColors ?: entityBorderColors,
                showPlayButton = configuration.showPlayButton ?: entity.showPlayButton,
                playIcon = configuration.playIcon ?: entity.playIcon,
                reorderedReadStories = configuration.reorderedReadStories ?: entity.reorderedReadStories,
                enableRead = configuration.enableRead ?: entity.enableRead
            )
        }
        finalBubbleConfiguration = configuration
    }

    /** Calls onSeen (on the main thread) when the story has been read. */
    suspend fun checkStorySeen(story: TriggerValue, onSeen: () -> Any) {
        // Unread stories return without switching threads or calling onSeen.
        if (story.isRead) withContext(Dispatchers.Main) { onSeen() }
    }

    fun refreshVisibleItems() {
        val layout = layoutManager
        val firstPosition = layout.findFirstVisibleItemPosition()
        val lastPosition = layout.findLastVisibleItemPosition()
        // Before anything is laid out, both positions are NO_POSITION and no poster is redrawn.
        // Holders that are not BubbleViewHolder are skipped.
        if (firstPosition != RecyclerView.NO_POSITION && lastPosition != RecyclerView.NO_POSITION && firstPosition <= lastPosition) {
            (firstPosition .. lastPosition).forEach { position ->
                (findViewHolderForAdapterPosition(position) as? BubbleViewHolder)?.itemData?.showPoster()
            }
        }
    }

    fun updateItemDecoration() {
        // The check on the decoration count keeps repeated calls from stacking spacing. Without a
        // widget id, nothing is added yet.
        if (itemDecorationCount < 1 && widgetId.isNotEmpty())
            addItemDecoration(SpacingDecoration({
                // The spacing is wrapped in a lambda, so BubbleModeAction runs when
                // SpacingDecoration calls it, not when the decoration is added.
                BubbleModeAction(this, 1)() as Int
            }))
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching adds the decoration if the widget id is already known; otherwise refresh
        // checks again later.
        updateItemDecoration()
    }

    fun refresh() {
        refreshAction()

        setCoversClickable(true)

        refreshVisibleItems()
        // This checks again 120 ms later, so a widget id set in the meantime still gets its
        // decoration.
        postDelayed({ updateItemDecoration() }, 120)
    }
}
