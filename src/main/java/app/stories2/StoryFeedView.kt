package app.stories2

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.feed.FeedValue
import app.feed.WidgetResult
import app.feed.interaction.StoryPlayerView
import app.home.cell.PageChangeRouter
import app.model.PlayerConfiguration
import app.model.StoryNavigation
import app.analytics.AnalyticsModule
import app.bubble.DispatchFunction
import app.widget.LoadWidgetTask
import app.widget.WidgetSyncCoroutine
import app.widget.StoryPlayerState
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import com.telverio.androidsdk.internal.data.model.StoryOrChapterExitReason
import com.telverio.androidsdk.internal.data.model.WidgetAnalyticsPayload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The full-screen stories player: a vertical-swipe-free pager of [StoryPlayerView] pages, one a
 * story, opened over the activity content by a bubble or the stories page. It receives the
 * pages' tracking events as their [FeedListener] and hands them to the analytics listener.
 */
class StoryFeedView(context: Context) : FrameLayout(context), FeedListener {

    val viewPager = ViewPager2(context)
    val pageChangeListener = PageChangeRouter(this, 3)
    internal val viewModel: StoryPlayerState by lazy { AnalyticsModule.getTrackingRepository(context) }

    var joinListener: Any? = null
    var joinAnalyticsListener: Any? = null
    var triggerListener: Any? = null
    var feedAnimation: Any? = null
    var feedConfiguration = PlayerConfiguration()
    internal var widgetPayload: WidgetAnalyticsPayload? = null
    var widgetType = "standalone"
    var autoPlay = false

    var stories: List<FeedValue> = emptyList()
    val items: List<FeedValue> get() = stories
    var requestedPage: Int? = null
    var pendingPageId: String? = null
    var pendingStart: Any? = null

    var destroyed = false
    var shouldInterceptTouch = true
    var swipeInProgress = false
    var preloadNeighbours = false
    var awaitingSelection = true
    var initialPageDisplayed = false
    var initialPageReached = false
    var initialPageShownAt = 0L
    var initialPosition = 0
    var selectedPosition = 0
    var currentPosition = 0
    val activePage: Int get() = currentPosition
    var isTransitioning = false
    var isPaused = false
    var activeStoryId = 0L
    var maxProgress = 0.0
    var currentProgress = 0.0

    /** Events as the pages report them, in order, until the analytics listener takes them. */
    val trackedEvents = ArrayList<Pair<JOINTrackingEvent, Map<String, Any?>>>()

    private val backHandler = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = close(StoryOrChapterExitReason.CLOSE_BUTTON)
    }

    init {
        tag = "join_player_tag"
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPager.registerOnPageChangeCallback(pageChangeListener)
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun trackEvent(event: JOINTrackingEvent, params: Map<String, Any?>) {
        trackedEvents.add(event to params)
    }

    fun sendAnalytics(event: JOINTrackingEvent, params: Map<String, Any?>) = trackEvent(event, params)

    fun trackMetric(event: JOINTrackingEvent, value: Long) = trackEvent(event, mapOf("metric_value" to value))

    /** The player page at a position, when the pager has created it. */
    fun getPageViewAt(position: Int): StoryPlayerView? {
        val recycler = viewPager.getChildAt(0) as? RecyclerView ?: return null
        return (recycler.findViewHolderForAdapterPosition(position) as? StoryViewHolder)?.player
    }

    fun storyViewAt(position: Int): StoryPlayerView? = getPageViewAt(position)

    /** A page becomes active or stops being it; only the active page plays. */
    fun updatePageState(position: Int, active: Boolean) {
        val page = getPageViewAt(position) ?: return
        page.active = active
        if (!active) page.pausePlayback(true, false)
    }

    fun playPage(position: Int) {
        val page = getPageViewAt(position) ?: return
        if (page.active && !isPaused) page.startPlayback() else StoryPlayerView.rewindPlayer(page)
    }

    fun onPageActivated(position: Int) {
        updatePageState(position, true)
        playPage(position)
        trackEvent(JOINTrackingEvent.EVENT_STORY_VIEW, mapOf("story_id" to stories.getOrNull(position)?.id))
    }

    /** Moves the pager from one page to another, as a smooth scroll. */
    fun selectPage(from: Int, to: Int) {
        if (from == to || to !in stories.indices) return
        viewPager.setCurrentItem(to, true)
    }

    fun markCurrentStoryViewed() {
        val story = stories.getOrNull(currentPosition) ?: return
        stories = stories.map { if (it.id == story.id) it.copy(isRead = true) else it }
    }

    /** Goes to the next or previous story; past either end the player closes. */
    fun nextPageOrClose(navigation: StoryNavigation, reason: StoryOrChapterExitReason) {
        trackEvent(JOINTrackingEvent.EVENT_STORY_EXIT, mapOf("story_exit_reason" to reason.reason))
        val target = if (navigation == StoryNavigation.NEXT) currentPosition + 1 else currentPosition - 1
        if (target in stories.indices) viewPager.setCurrentItem(target, true) else dismissSession(currentPosition.toLong())
    }

    fun close(reason: StoryOrChapterExitReason) {
        trackEvent(JOINTrackingEvent.EVENT_STORY_EXIT, mapOf("story_exit_reason" to reason.reason))
        dismissSession(currentPosition.toLong())
    }

    /** Closes the player: pages stop and the view hides, ready for the next opening. */
    fun dismissSession(position: Long) {
        storyViewAt(position.toInt())?.pausePlayback(false, false)
        backHandler.remove()
        visibility = View.INVISIBLE
        viewPager.adapter = null
    }

    /**
     * Opens the player on the stories of the widget [alias], from page [index] (a bubble's tap):
     * they load with the widget's [customParameters] and their result fills the pages; [muted] is
     * kept as the players' sound setting.
     */
    @Suppress("UNCHECKED_CAST")
    fun open(alias: String, index: Int, customParameters: Map<*, *>, muted: Boolean) {
        show()
        AnalyticsModule.getGraphScope().launch(viewModel.ioDispatcher) {
            WidgetSyncCoroutine(viewModel, muted).invoke(this)
            LoadWidgetTask(DispatchFunction(3, this@StoryFeedView), viewModel, alias, customParameters as Map<String, String>, index).invoke()
        }
    }

    fun show() {
        visibility = View.VISIBLE
        bringToFront()
    }

    suspend fun handleResult(scope: CoroutineScope?, result: WidgetResult) {
        if (scope != null) StoryLoadCoroutine(result, this).invoke(scope)
        else coroutineScope { StoryLoadCoroutine(result, this@StoryFeedView).invoke(this) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        backHandler.remove()
        destroyed = true
    }

    companion object {
        @JvmStatic
        internal fun repositoryOf(view: StoryFeedView): StoryPlayerState = view.viewModel

        @JvmStatic
        fun registerBackHandler(view: StoryFeedView) {
            (view.context as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(view.backHandler)
        }

        @JvmStatic
        fun resetViewPivot(view: View) {
            view.pivotX = view.width / 2f
            view.pivotY = view.height / 2f
        }
    }
}
