package app.bubble

import app.analytics.AnalyticsModule
import android.content.Context
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.AnalyticsEventForwarder
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.StoryPlayerHolder
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import com.telverio.androidsdk.internal.data.model.WidgetAnalyticsPayload
import com.telverio.androidsdk.internal.data.model.WidgetDataSource
import com.galvimex.androlandgarros.R
import app.core.ScrollListener
import app.dispatch.SpecialEffectsUtils
import app.dispatch.TaskRunner
import app.model.CtaHost
import app.model.JoinAnalyticsListener
import app.model.PlayerConfiguration
import app.model.StoriesInit
import app.model2.TriggerValue
import media.player.StoryVideoView
import registry.Registry
import app.stories2.StoryFeedView
import trigger.TriggerListener
import app.ui.text.ViewTextHelpers
import app.widget.ProxyRouteSelector
import app.widget.WidgetRepository

/**
 * Abstract base for JOIN trigger-bubble widgets. Subclasses supply the widget type, shape, layout and
 * cover size; this layer owns lifecycle, preloading, layout tracking and the once-per-widget event tracking.
 *
 * The instance identity used as the Registry key is derived here from the view's identity hash,
 * and the alias used for initialized-widget tracking is taken from the bound [init].
 */
@Suppress("TooManyFunctions")
abstract class BaseStoriesWidget(
    context: Context,
    attrs: AttributeSet
) : RecyclerView(context, attrs, 0), TriggerListener {

    internal var playerStartTime = 0L
    protected var isVisibilityTracked = false
    protected var isInitDone = false
    var joinListener: CtaHost? = null
    protected var isReady = false
    var firstClick = false
    var thumbnailLoadedCount = 0
    var dataLoadedTime = 0L
    protected var loadStartTime = 0L
    var clickCount = 0
    var configuredVideoCoverCount = 0
    var configuredImageCoverCount = 0
    protected val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    internal val visibleRect = Rect()

    // Instance id keying this view's entries in the shared Registry.
    internal val widgetInstanceId = SpecialEffectsUtils.concatIntString(System.identityHashCode(this), "widget_")

    private var lastLayoutCheckTime = 0L
    internal var isProgrammaticScroll = false
    private val stateTracker = ProxyRouteSelector(TrackedEventSender(this, 0))
    var isConfigured = false
    internal abstract var coverSize: Pair<Int, Int>
    abstract var widgetType: String
    abstract var widgetShape: String
    abstract var widgetLayout: String

    /** The widget's load states (loading, the stories, none, an error), reported from the loading thread. */
    internal abstract fun handleState(state: Any?): Any?

    var joinAnalyticsListener: JoinAnalyticsListener? = null
    var durationDisplayedStartTime: Long = System.currentTimeMillis()
    var dataLoadedSource: WidgetDataSource = WidgetDataSource.API
    var errorCode = -1
    var errorMessage = ""
    var maxVideosCover = 3
    var storyCount = -1
    private var firstVisibleIndex = -1
    var init: StoriesInit = StoriesInit("")
        set(value) {
            // Recorded events are reset only when the alias changes, so assigning the same alias
            // again keeps the flags that have already been set.
            field = value
            // Event states are keyed per init alias, so re-applying the same alias keeps the recorded events.
            synchronized(stateTracker.lock) {
                if (stateTracker.initAlias != value.alias) {
                    stateTracker.initAlias = value.alias
                    stateTracker.recorded = BooleanArray(stateTracker.events.size)
                    stateTracker.flushed = false
                }
                // Set to 1 when another view in the process has already reported this alias;
                // trackOnce then ignores the event at index 0 for this view.
                stateTracker.startIndex =
                    if (stateTracker.initAlias.isNotBlank() && initializedWidgetIds.contains(stateTracker.initAlias)) 1 else 0
            }
            // A detached view leaves the initialized event to onAttachedToWindow; add() returns
            // false for an alias already reported, so each alias fires it at most once per
            // process.
            if (isAttachedToWindow && value.alias.isNotBlank()) {
                if (initializedWidgetIds.add(value.alias)) {
                    trackOnce(JOINTrackingEvent.EVENT_WIDGET_INITIALIZED)
                }
            }
            // Loading runs only on the first assignment after construction or resetState. A null
            // activeNetworkInfo counts as offline.
            if (!isConfigured) {
                loadStories(value, connectivityManager.activeNetworkInfo?.isConnected == true)
                isConfigured = true
            }
        }
    var widgetId: String = ""
    var widgetVersion: String = ""

    var playerConfiguration: PlayerConfiguration = PlayerConfiguration()

    internal val viewModel: WidgetRepository
        get() = AnalyticsModule.getTrackingRepository(context)

    fun trackEvent(event: JOINTrackingEvent, label: String? = null, callback: (() -> Unit)? = null) {
        // isScrollable is false when no layout manager is set.
        val hasHorizontalScroll = layoutManager?.canScrollHorizontally() == true
        // The payload is built from the field values at the moment of the call.
        viewModel.trackJOINWidgetEvent(
            event = event,
            payload = WidgetAnalyticsPayload(
                widgetId = widgetId,
                widgetInit = init.alias,
                widgetVersion = widgetVersion,
                widgetType = widgetType,
                widgetShape = widgetShape,
                widgetLayout = widgetLayout,
                coverCount = storyCount,
                coverClicks = clickCount,
                isScrollable = hasHorizontalScroll,
                coverVideoCount = configuredVideoCoverCount,
                coverImageCount = configuredImageCoverCount,
                widgetHeight = height,
                widgetDataSource = dataLoadedSource,
                widgetDataLoadDuration = dataLoadedTime,
                widgetDisplayDuration = durationDisplayedStartTime,
                widgetErrorMsg = errorMessage,
                widgetErrorCode = errorCode
            ),
            label = label,
            callback = CallbackRelay(callback, this)
        )
    }

    fun updateCoverCounts(triggers: List<TriggerValue>) {
        var videos = 0
        triggers.forEach {
            // The suffix match ignores case. For example, 5 triggers with 2 ending in "MP4" or
            // "mp4" give 2 video and 3 image covers.
            if (it.coverType.endsWith("mp4", true)) videos++
        }
        configuredVideoCoverCount = videos
        configuredImageCoverCount = (triggers.size - videos).coerceAtLeast(0)
    }

    private val preDrawListener = BubbleVisibilityListener(this)

    private val globalLayoutListener = GlobalLayoutHandler(this, 0)

    private val scrollListener = ScrollListener(this, 2)

    internal fun getPlayer(): StoryFeedView? {
        val activity = ViewTextHelpers.unwrapActivity(context) ?: return null
        val content: ViewGroup = activity.window.decorView.findViewById(android.R.id.content)
        // Only direct children of the content view are searched.
        for (i in 0 until content.childCount) {
            val child = content.getChildAt(i)
            if (child is StoryFeedView) return child
        }
        return null
    }

    init {
        // The view starts GONE; nothing in this layer makes it visible.
        visibility = GONE
        addOnScrollListener(scrollListener)
    }

    fun preloadVisibleItems() {
        val now = SystemClock.elapsedRealtime()
        // Throttled to one pass per 200 ms of elapsed realtime; calls inside that window do
        // nothing.
        if (now - lastLayoutCheckTime < 200) return
        lastLayoutCheckTime = now

        val layoutManager = layoutManager ?: return
        val count = layoutManager.childCount
        if (count == 0) return

        val currentlyContentPlaying = ArrayList<Pair<Int, VideoHolder>>()
        val contentViews = LinkedHashSet<VideoHolder>()
        var videoCandidates: List<Pair<Int, VideoHolder>>
        val rect = Rect()
        val isHorizontal = when (layoutManager) {
            is GridLayoutManager ->
                layoutManager.orientation == LinearLayoutManager.HORIZONTAL
            is LinearLayoutManager ->
                layoutManager.orientation == LinearLayoutManager.HORIZONTAL
            else -> canScrollHorizontally(1) || canScrollHorizontally(-1)
        }

        for (i in 0 until count) {
            val child = layoutManager.getChildAt(i) ?: continue
            val holder = (child as? VideoHolder) ?: findWidget(child) ?: continue
            contentViews += holder

            // Check actual visibility percentage (at least 75% visible)
            if (child.getLocalVisibleRect(rect) && child.width > 0 && child.height > 0) {
                val isVisible =
                    if (isHorizontal) {
                        (rect.right - rect.left).coerceAtLeast(0).toFloat() / child.width * 100 >= 75f
                    } else {
                        (rect.bottom - rect.top).coerceAtLeast(0).toFloat() / child.height * 100 >= 75f
                    }
                val position = getChildAdapterPosition(child)
                if (isVisible && position != -1) {
                    currentlyContentPlaying += Pair(position, holder)
                }
            }
        }

        val activeCount =
            run {
                val activePlayers = Registry.entries[widgetInstanceId]
                activePlayers?.size ?: 0
            }
        // Active players recorded for this instance use up the budget. With maxVideosCover 3 and 1
        // entry, 2 slots remain. Never negative, so take() gets 0 rather than a negative count
        // when there are too many entries.
        val availableSlots = (maxVideosCover - activeCount).coerceAtLeast(0)

        // Any holder that is not at least 75% visible loses its playback registration before new
        // players are started.
        for (item in contentViews) {
            if (currentlyContentPlaying.isEmpty() ||
                currentlyContentPlaying.all { it.second != item }
            ) {
                (item as StoryVideoView).unregisterPlayback()
            }
        }

        videoCandidates =
            currentlyContentPlaying.filter {
                val player = it.second as StoryVideoView
                val isSelected = player.playbackEnabled
                val hasVideo = player.videoUrl != null && !player.videoUrl.isNullOrBlank()
                isSelected && hasVideo
            }

        // Candidates with the lowest adapter positions win the free slots.
        val sortedVideoCandidates = videoCandidates.sortedWith(compareBy { it.first })
        val selection = sortedVideoCandidates.take(availableSlots)
        selection.forEach { candidate -> (candidate.second as StoryVideoView).startPlaybackIfVisible() }
    }

    suspend fun loadWidgetVersion(alias: String) {
        // A blank alias clears the version instead of leaving the previous widget's value.
        if (alias.isBlank()) {
            widgetVersion = ""
            return
        }
        widgetVersion = viewModel.findWidget(alias)?.widgetVersion.orEmpty()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        durationDisplayedStartTime = System.currentTimeMillis()

        viewTreeObserver.addOnPreDrawListener(preDrawListener)
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

        val activity = ViewTextHelpers.unwrapActivity(context)
        activity?.let {
            val content = it.findViewById<ViewGroup>(android.R.id.content)
            val existingPlayer = StoryPlayerHolder.player
            // One shared player is kept. It is recreated when none exists or it belongs to a
            // different context, such as another activity.
            val needCreate = existingPlayer == null || existingPlayer.context != context
            if (needCreate) {
                // Removes a previous player carrying the tag so that content does not end up
                // holding two.
                val old = content.findViewWithTag<StoryFeedView>("join_player_tag")
                old?.let { content.removeView(it) }
                val player = StoryFeedView(context).apply {
                    id = R.id.join_feed_player
                    visibility = View.INVISIBLE
                }
                StoryPlayerHolder.player = player

                // Detach the player from a previous parent before adding it
                if (!player.isAttachedToWindow) {
                    val playerParent = player.parent as? ViewGroup
                    playerParent?.removeView(player)
                }
                content.addView(StoryPlayerHolder.player)
            }
        }

        val currentInitAlias = init.alias
        // Handles the case where init was assigned before attach; the shared set keeps the event
        // to one report per alias.
        if (currentInitAlias.isNotBlank() && initializedWidgetIds.add(currentInitAlias)) {
            trackOnce(JOINTrackingEvent.EVENT_WIDGET_INITIALIZED)
        }
    }

    // The Registry key is derived from this view instance, so it can be cleaned up directly.
    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        // Drops this instance's active-player entries so they no longer count against the cover
        // budget.
        Registry.entries.remove(widgetInstanceId)
        super.onDetachedFromWindow()
    }

    fun setCoversClickable(isEnabled: Boolean) {
        val adapter = adapter ?: return
        // Only holders that are currently bound are updated; covers bound later keep their own
        // clickable state.
        for (i in 0 until adapter.itemCount) {
            findViewHolderForAdapterPosition(i)?.itemView?.isClickable = isEnabled
        }
    }

    fun loadStories(value: StoriesInit, isConnected: Boolean) {
        loadStartTime = System.currentTimeMillis()
        val alias = value.alias
        viewModel.loadWidget(alias, isConnected, value.params, coverSize, ::handleState)
        // The fetched event is tracked only when online.
        if (isConnected) {
            viewModel.trackEventAsync(JOINTrackingEvent.EVENT_STORIES_FETCHED, alias, null, AnalyticsEventForwarder(this, 1))
        }
    }

    fun resetState() {
        // Re-arm the pre-draw visibility listener for the freshly reset state
        viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
        // Re-register the scroll listener so it is added exactly once
        removeOnScrollListener(scrollListener)
        addOnScrollListener(scrollListener)
        playerStartTime = 0L
        thumbnailLoadedCount = 0
        clickCount = 0
        isVisibilityTracked = false
        isInitDone = false
        isReady = false
        firstClick = false
        // Clearing isConfigured makes the next init assignment load stories again.
        isConfigured = false
        durationDisplayedStartTime = System.currentTimeMillis()
        dataLoadedTime = 0L
        loadStartTime = 0L
        widgetVersion = ""
        configuredVideoCoverCount = 0
        configuredImageCoverCount = 0
        // The alias is kept, so only the per-event flags are cleared. The startIndex is worked out
        // again from the shared set.
        synchronized(stateTracker.lock) {
            stateTracker.recorded = BooleanArray(stateTracker.events.size)
            stateTracker.flushed = false
            stateTracker.startIndex =
                if (stateTracker.initAlias.isNotBlank() && initializedWidgetIds.contains(stateTracker.initAlias)) 1 else 0
        }
        firstVisibleIndex = -1
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        when (visibility) {
            View.VISIBLE -> durationDisplayedStartTime = System.currentTimeMillis()
            // Only GONE resets; INVISIBLE leaves the state untouched.
            View.GONE -> {
                viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                viewTreeObserver.addOnPreDrawListener(preDrawListener)
                // Reset init state/tracking when the window is hidden
                resetState()
            }
        }
    }

    /** Marks [event] as recorded once per init alias and lets the tracker flush it. */
    fun trackOnce(event: JOINTrackingEvent) {
        // Events with no index in the tracker are ignored. The flush runs outside the lock.
        val index = stateTracker.eventIndexes[event] ?: return
        synchronized(stateTracker.lock) {
            // Events below startIndex, or already recorded, are skipped.
            if (index < stateTracker.startIndex || stateTracker.recorded[index]) return
            stateTracker.recorded[index] = true
        }
        stateTracker.flush()
    }

    internal fun setContentViewed(value: TriggerValue) {
        if (value.isRead) {
            viewModel.markContentViewed(value)
        }
    }

    /**
     * Scrolls to [position] and invokes [onCoverReady] with the holder and its image view, posting a
     * retry while the image is not laid out yet and retries are left (RecyclerView applies scroll asynchronously).
     */
    fun scrollToCover(
        position: Int,
        retriesLeft: Int,
        holderAt: (Int) -> CoverViewHolder?,
        onCoverReady: (Any?, View?) -> Unit
    ) {
        val holder = holderAt(position)
        val image = holder?.itemData?.getImageView()
        // onCoverReady is always called exactly once per call chain: either with a laid-out, shown
        // image, or with whatever is available (possibly null) once the retries run out.
        if (image != null && image.width > 0 && image.height > 0 && image.isShown) {
            onCoverReady(holder, image)
            return
        }
        if (retriesLeft <= 0) {
            onCoverReady(holder, image)
            return
        }
        // The flag is true only during the synchronous scrollToPosition call.
        isProgrammaticScroll = true
        scrollToPosition(position)
        isProgrammaticScroll = false
        post(DeferredCallback(this, position, retriesLeft, holderAt, onCoverReady))
    }

    /**
     * Checks whether the widget is disabled.
     *
     * A widget is considered "disabled" when its stored entity is marked as disabled.
     * When disabled the view is hidden.
     *
     * @param alias The widget alias to check.
     * @return `true` when the widget should be skipped (disabled), `false` when it can be shown.
     */
    suspend fun checkDisabled(alias: String): Boolean {
        // An empty alias is treated as enabled. This method only ever hides the view and never
        // makes it visible again.
        if (alias.isEmpty()) return false
        val disabled = viewModel.findWidget(alias)?.disabled == true
        if (disabled) {
            visibility = GONE
        }
        return disabled
    }

    /**
     * Checks whether the thumbnails of the first N covers are loaded.
     *
     * N is calculated as the number of covers currently visible in the viewport, capped at the item count.
     *
     * Fires [JOINTrackingEvent.EVENT_WIDGET_THUMBNAIL_READY] via [trackOnce] and removes the
     * [globalLayoutListener] once the condition is met.
     */
    fun checkThumbnailsReady() {
        val manager = adapter ?: return
        if (!isConfigured || manager.itemCount <= 0) return

        val totalCount = manager.itemCount
        // firstVisibleIndex holds a count of covers, not a position. It is recalculated until it
        // falls within 1..itemCount.
        val shouldRecalculate = firstVisibleIndex !in 1..totalCount

        if (shouldRecalculate) {
            val layoutManager = layoutManager
            // For a LinearLayoutManager, count the items currently visible within the RecyclerView's viewport.
            val visibleCount =
                if (layoutManager is LinearLayoutManager) {
                    val firstViewable = layoutManager.findFirstVisibleItemPosition()
                    val lastViewable = layoutManager.findLastVisibleItemPosition()
                    if (firstViewable == RecyclerView.NO_POSITION || lastViewable == RecyclerView.NO_POSITION) {
                        0
                    } else {
                        val count = lastViewable - firstViewable + 1
                        maxOf(0, count)
                    }
                } else {
                    0
                }

            if (visibleCount > 0) {
                firstVisibleIndex = visibleCount.coerceAtMost(totalCount)
            }
        }

        // Fires once enough thumbnails have loaded to cover the visible count. The layout listener
        // is then removed, so no further checks run.
        if (firstVisibleIndex > 0 && thumbnailLoadedCount >= firstVisibleIndex) {
            trackOnce(JOINTrackingEvent.EVENT_WIDGET_THUMBNAIL_READY)
            viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    /**
     * Animates the transition from [source] to [target] using a copy of [source]'s drawable.
     *
     * [onComplete] is invoked directly when the root view, the visible rect of [source] or its drawable is missing.
     *
     * @param source The original location's ImageView
     * @param target The destination's ImageView
     * @param onComplete Callback when animation finishes
     */
    fun animateTransition(
        source: ImageView,
        target: ImageView,
        onComplete: () -> Unit
    ) {
        // Each early exit still calls onComplete, so the caller is never left waiting.
        val root = rootView as? ViewGroup ?: run {
            onComplete()
            return
        }

        val rect = Rect()
        if (!source.getGlobalVisibleRect(rect)) {
            onComplete()
            return
        }
        val startDrawable = source.drawable ?: run {
            onComplete()
            return
        }

        val doAnimate = ViewFlyToOverlayAction(target, onComplete, root, rect, this, startDrawable, source)

        // Animating before the target has a final layout would use stale bounds, so the animation
        // is posted until layout is done.
        if (target.isLaidOut && !target.isLayoutRequested) {
            doAnimate()
        } else {
            // Wait until the target has been laid out
            target.post(TaskRunner(doAnimate, 23))
        }
    }

    companion object {
        // Init aliases whose initialization has been reported, shared across every widget view in the process.
        val initializedWidgetIds = LinkedHashSet<String>()

        /**
         * Sorts indexed items by their position.
         */
        fun <T> List<Pair<Int, T>>.sortedByPosition(): List<Pair<Int, T>> =
            this.sortedWith(TieBreakComparator(compareByDescending<Pair<Int, T>> { it.first }, 0))

        /**
         * Returns [child] if it is a [VideoHolder], else the first [VideoHolder] found among its descendants.
         */
        fun findWidget(child: View): VideoHolder? {
            if (child is VideoHolder) return child
            if (child is ViewGroup) {
                // Depth-first search in child order; the first match wins.
                for (i in 0 until child.childCount) {
                    val subChild = child.getChildAt(i)
                    if (subChild is VideoHolder) return subChild
                    val content = findWidget(subChild)
                    if (content != null) return content
                }
            }
            return null
        }
    }
}
