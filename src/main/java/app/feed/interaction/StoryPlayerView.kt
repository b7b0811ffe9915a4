/*
 * Shows one story page: a video, its poster, title, chapter bar and controls, with the story's
 * polls, quizzes and products laid over them. The views are built and placed once in init through
 * one shared ConstraintSet. bindStory resets the per-story state and points the chapter bar and
 * PlayerView at the single ExoPlayer that the page creates on first use. It then loads the story's
 * media and calls bindInteractions, which swaps the overlay views and fits each into its percent
 * box. The flags storyBlocked, active and seekPosition are shared by the playback methods and the
 * static companion helpers, which let outside callbacks reach the player and these flags.
 */
package app.feed.interaction

import android.content.Context
import android.graphics.Color
import android.graphics.RenderEffect
import android.graphics.Shader
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.ui.PlayerView
import app.chapters.ChapterProgressBar
import app.feed.FeedValue
import app.model.PlayerConfiguration
import app.stories.ui.parseColor
import androidx.core.graphics.ColorUtils
import androidx.core.view.allViews
import ui.response.PollResultView
import app.stories2.FeedListener
import app.stories2.StoryActionRunnable
import app.analytics.AnalyticsModule
import app.widget.StoryPlayerState
import app.poll.BinaryPollView
import app.poll.OptionsResponseHandler
import app.quiz2.ChoiceAnswerView
import app.quiz2.QuizInteractionView
import app.poll2.MultiplePollView
import shopping.ShoppingCarouselView
import shopping.ShoppingProductView
import shopping.ShoppingViewBase
import androidx.core.view.forEach
import com.telverio.androidsdk.internal.data.model.BinaryPollInteraction
import com.telverio.androidsdk.internal.data.model.BinaryPollInteractionData
import com.telverio.androidsdk.internal.data.model.Interaction
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import com.telverio.androidsdk.internal.data.model.MultiplePollInteraction
import com.telverio.androidsdk.internal.data.model.MultiplePollInteractionData
import com.telverio.androidsdk.internal.data.model.ShoppingData
import com.telverio.androidsdk.internal.data.model.ShoppingInteraction
import com.telverio.androidsdk.internal.data.model.QuizzesInteraction
import com.telverio.androidsdk.internal.data.model.QuizzesInteractionData

/**
 * One story page of the stories player: the video, its poster, title, chapter progress and the
 * interaction overlays laid over the video, driven by touch (left quarter back, the rest forward,
 * long press pauses) and by the player's events.
 */
class StoryPlayerView(context: Context) : ConstraintLayout(context) {

    @JvmField var feedListener: FeedListener? = null
    var joinAnalyticsListener: Any? = null
    val appContext: Context = context.applicationContext
    /**
     * Runs the auto-hide runnable on the main thread, so the fade always starts on the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    @JvmField var delayedHandler: Handler? = null
    /**
     * Holds the pending auto-hide so that scheduleAutoHide can cancel it before it queues a new
     * one.
     */
    var hideRunnable: Runnable? = null

    val layoutRoot: ConstraintLayout get() = this
    /**
     * Shared by init and bindInteractions, which each clone the current layout into it before
     * editing; refreshLayout reapplies it unchanged.
     */
    val constraints = ConstraintSet()
    /**
     * Every child gets a generated id because ConstraintSet addresses views by id; the built-in
     * controller is off because touches go to the overlay instead.
     */
    @JvmField val playerView = PlayerView(context).apply { id = View.generateViewId(); useController = false }
    val posterView = ImageView(context).apply { id = View.generateViewId(); scaleType = ImageView.ScaleType.CENTER_CROP }
    val coverImageView: ImageView get() = posterView
    /**
     * Added after the video and poster, so it draws over them and is the view that receives the
     * page's touches.
     */
    val overlayView = View(context).apply { id = View.generateViewId() }
    val titleView = TextView(context).apply { id = View.generateViewId() }
    @JvmField val progressBarView = ChapterProgressBar(context).apply { id = View.generateViewId() }
    val chapterProgressBar: ChapterProgressBar get() = progressBarView
    internal val controlsView = MuteControlsView(context).apply { id = View.generateViewId() }
    /**
     * Starts hidden; it only shows while something else makes it visible.
     */
    val loadingBar = ProgressBar(context).apply { id = View.generateViewId(); visibility = View.GONE }
    /**
     * The current story's interaction views, kept so that the next bind can remove exactly these
     * from the layout.
     */
    val overlayViews = ArrayList<View>()
    val touchListener = TouchDispatchListener(0, this, context)

    var storyStyle = PlayerConfiguration()
    /**
     * Read by quizView for the poster, so it must hold the new story before bindInteractions runs.
     */
    var currentStory: FeedValue? = null
    /**
     * Created on first use and then shared by every interaction view of this page for loading and
     * sending answers.
     */
    internal val viewModel: StoryPlayerState by lazy { AnalyticsModule.getTrackingRepository(context) }

    val playerConfig: RenderersFactory = DefaultRenderersFactory(context)
    val dataSourceFactory: MediaSource.Factory = DefaultMediaSourceFactory(DefaultDataSource.Factory(context))
    /**
     * The bytes the VM heap holds at this moment, read again on each access, not the device's
     * memory.
     */
    val totalMemory: Long get() = Runtime.getRuntime().totalMemory()
    /**
     * Built on first access, usually by the first bindStory, and kept for the life of the page;
     * each later bind reuses it with a new media item.
     */
    val player: ExoPlayer by lazy { PlayerLambda(this, 1).invoke() as ExoPlayer }
    /**
     * One lazy instance, so the removeListener in bindStory finds the same object that an earlier
     * bind added.
     */
    private val playerListener by lazy { app.player.PlayerListener(this, 1) }

    /**
     * Does nothing until a caller replaces it.
     */
    var eventLogger: (JOINTrackingEvent, Map<String, Any?>?, String?) -> Unit = { _, _, _ -> }

    @JvmField var initialY = 0f
    @JvmField var loaded = false
    /**
     * While true, startPlayback leaves the player paused.
     */
    @JvmField var storyBlocked = false
    @JvmField var lastSeekPosition = 0L
    var paused = false
    var active = false
    var initialized = false
    var playbackStarted = true
    /**
     * applyStoryBlocked only sets this to true and never clears it, so it stays true after the
     * block lifts.
     */
    var interactionHasBeenBlocking = false
    var feedNotified = false
    /**
     * -1 means no saved position. A requested pause stores the current position here, and both
     * bindStory and resetSeekPosition clear it.
     */
    var seekPosition = -1L
    var seekHandled = false
    var scaleMode = -1
    var bufferingTime = 0

    /**
     * Read anew on each access; if the service is missing, the result is false.
     */
    val touchExplorationEnabled: Boolean
        get() = (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?)
            ?.isTouchExplorationEnabled == true

    init {
        // A page of the player's ViewPager2 fills it.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Each child starts at 0dp, so its size comes from its constraints. The order of adding is
        // the drawing order: the overlay sits above the video and poster, and the title, chapter
        // bar and controls sit above the overlay.
        for (child in listOf(playerView, posterView, overlayView, titleView, progressBarView, controlsView, loadingBar)) {
            addView(child, LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT))
        }
        // Seeds the set with every child's id and current layout parameters, so that the connects
        // below edit these entries.
        constraints.clone(this)
        // These five are pinned to all four parent edges. The first three fill the page, and the
        // controls and loading bar are centred once they become wrap_content below.
        for (child in listOf(playerView, posterView, overlayView, controlsView, loadingBar)) {
            constraints.connect(child.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraints.connect(child.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraints.connect(child.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraints.connect(child.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }
        // The chapter bar spans the top edge at its own height.
        constraints.constrainWidth(progressBarView.id, ConstraintSet.MATCH_CONSTRAINT)
        constraints.constrainHeight(progressBarView.id, ConstraintSet.WRAP_CONTENT)
        constraints.connect(progressBarView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraints.connect(progressBarView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraints.connect(progressBarView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraints.constrainWidth(titleView.id, ConstraintSet.MATCH_CONSTRAINT)
        constraints.constrainHeight(titleView.id, ConstraintSet.WRAP_CONTENT)
        // The title hangs just below the chapter bar, aligned to the start edge.
        constraints.connect(titleView.id, ConstraintSet.TOP, progressBarView.id, ConstraintSet.BOTTOM)
        constraints.connect(titleView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        for (child in listOf(controlsView, loadingBar)) {
            constraints.constrainWidth(child.id, ConstraintSet.WRAP_CONTENT)
            constraints.constrainHeight(child.id, ConstraintSet.WRAP_CONTENT)
        }
        constraints.applyTo(this)
        // Only the overlay takes touches, so taps on the video or poster reach the listener
        // through it.
        overlayView.setOnTouchListener(touchListener)
        // Clips the page and all its children to the outline the provider gives;
        // applyRoundedCorners asks for that outline again.
        outlineProvider = RoundedOutlineProvider(this)
        clipToOutline = true
    }

    fun getFeedListener(): FeedListener? = feedListener

    fun getPlayerOf(): ExoPlayer = player

    /** Shows the story: title, poster, chapters and the video, muted when it has no sound. */
    fun bindStory(story: FeedValue, config: PlayerConfiguration) {
        // Set first, because quizView inside bindInteractions reads the poster of currentStory.
        currentStory = story
        storyStyle = config
        titleView.text = story.title
        // The per-story state is reset, so a recycled page does not carry the last story's seek or
        // notify flags.
        feedNotified = false
        seekPosition = -1L
        seekHandled = false
        // Generics are erased at run time, so filterIsInstance checks only for Pair; items that
        // are not pairs are dropped, but the Number types inside are not verified.
        @Suppress("UNCHECKED_CAST")
        progressBarView.chapters = story.chapters.filterIsInstance<Pair<Number, Number>>()
        progressBarView.player = player
        playerView.player = player
        // Removing before adding leaves exactly one registration, however many times this page is
        // bound.
        player.removeListener(playerListener)
        player.addListener(playerListener)
        // Replaces the last story's media. prepare starts the loading, and playback itself waits
        // for startPlayback.
        player.setMediaItem(MediaItem.fromUri(story.url))
        // A story with no sound plays at volume 0.
        player.volume = if (story.hasSound) 1f else 0f
        player.prepare()
        applyRoundedCorners()
        bindInteractions(story)
    }

    /**
     * Lays the story's polls, quizzes and products over the video in place of the last story's,
     * each in its box (left, top, width and height in percent of the player).
     */
    private fun bindInteractions(story: FeedValue) {
        // Removes the last story's overlays from the layout before any new ones are built.
        overlayViews.forEach { removeView(it) }
        overlayViews.clear()
        // Skips entries that are not an Interaction, of an unhandled type, or with null data; each
        // kept entry yields its view paired with its position.
        val boxes = story.interactions.filterIsInstance<Interaction>().mapNotNull { interaction ->
            val view = when (interaction) {
                is BinaryPollInteraction -> interaction.data?.let { binaryPollView(interaction, it) }
                is MultiplePollInteraction -> interaction.data?.let { multiplePollView(interaction, it) }
                is QuizzesInteraction -> interaction.data?.let { quizView(interaction, it) }
                is ShoppingInteraction -> interaction.data?.let { shoppingView(interaction, it) }
                else -> null
            } ?: return@mapNotNull null
            // A fresh id, so the ConstraintSet can address this view.
            view.id = View.generateViewId()
            view.visibility = View.VISIBLE
            trackView(view)
            // The position may be null; such a view is still added but gets no box constraints
            // below.
            view to interaction.position
        }
        // The views must be children before the clone, or the set would hold no entries for them.
        addInteractions()
        constraints.clone(this)
        for ((view, box) in boxes) {
            if (box == null) continue
            // A percent size holds only for a view sized by its constraints (0dp) in percent mode.
            constraints.constrainWidth(view.id, ConstraintSet.MATCH_CONSTRAINT)
            constraints.constrainHeight(view.id, ConstraintSet.MATCH_CONSTRAINT)
            constraints.constrainDefaultWidth(view.id, ConstraintSet.MATCH_CONSTRAINT_PERCENT)
            constraints.constrainDefaultHeight(view.id, ConstraintSet.MATCH_CONSTRAINT_PERCENT)
            // The box is in percent of the parent, so a width of 40 becomes a factor of 0.4.
            constraints.constrainPercentWidth(view.id, box.width / 100f)
            constraints.constrainPercentHeight(view.id, box.height / 100f)
            for ((start, end) in listOf(ConstraintSet.START to ConstraintSet.END, ConstraintSet.TOP to ConstraintSet.BOTTOM)) {
                constraints.connect(view.id, start, ConstraintSet.PARENT_ID, start)
                constraints.connect(view.id, end, ConstraintSet.PARENT_ID, end)
            }
            // The free space is split so that the box's start lies at its left (or top) share.
            constraints.setHorizontalBias(view.id, if (box.width < 100f) box.left / (100f - box.width) else 0f)
            constraints.setVerticalBias(view.id, if (box.height < 100f) box.top / (100f - box.height) else 0f)
        }
        constraints.applyTo(this)
    }

    /** A two-answer poll: a tap sends the answer (PollResponseFlow) and shows the shares counted so far. */
    private fun binaryPollView(interaction: BinaryPollInteraction, data: BinaryPollInteractionData) = BinaryPollView(context).apply {
        // A null id becomes an empty string.
        interactionId = interaction.id.orEmpty()
        showPoll(data)
        titleTextView.setTextColor(parseColor(data.title?.color))
        // The answers in their colour on the light tint that MultiplePollView gives its answers over a dark story.
        allViews.filterIsInstance<PollResultView>().forEach { row ->
            row.choiceTextView.setTextColor(parseColor(data.values?.textValues?.color?.filterNotNull()))
            row.percentageResponse.setTextColor(row.choiceTextView.currentTextColor)
            // White at alpha 51 of 255 gives a tint of about 20 percent.
            row.color = ColorUtils.setAlphaComponent(Color.WHITE, 51)
            // The new colour is stored on the row first, so applyColors works with it.
            row.setCardBackgroundColor(row.color)
            row.applyColors()
        }
        onClickBinaryPoll = PollSelectionHandler(this, interaction, data, this@StoryPlayerView)
        // The two trackers differ only in their last argument: one is hooked to an answer, the
        // other to completion.
        pollAnswered = InteractionTrackingAction2(this@StoryPlayerView, interaction, this, 0)
        pollCompleted = InteractionTrackingAction2(this@StoryPlayerView, interaction, this, 1)
        onInteractionVisible = InteractionAction(this, interaction, data, this@StoryPlayerView, 0)
        // The answers counted so far; a poll answered before shows its results at once.
        viewModel.loadAnswers(interactionId, null, OptionsResponseHandler(this, interactionId, data.showPercentageAnswers))
    }

    /** A poll of several answers: a tap stores and sends the vote (WidgetActionCoroutine) and counts it. */
    private fun multiplePollView(interaction: MultiplePollInteraction, data: MultiplePollInteractionData) = MultiplePollView(context).apply {
        interactionId = interaction.id.orEmpty()
        titleTextView.text = data.title?.value
        titleTextView.setTextColor(parseColor(data.title?.color))
        bind(interactionId, data)
        pollAnswered = PollEngageTracker(this@StoryPlayerView, interaction, this, 0)
        pollCompleted = PollEngageTracker(this@StoryPlayerView, interaction, this, 1)
        // Hooked to the view's error callback, alongside the answered and completed trackers.
        pollError = PollErrorTracker(interaction, data, this@StoryPlayerView, this)
        onInteractionVisible = InteractionAction(interaction, data, this@StoryPlayerView, this)
    }

    /**
     * The story's products: one as a card, several as a carousel; their showing is tracked. A tap on
     * a product opens its details sheet: the interaction's product of the tapped one's id.
     */
    private fun shoppingView(interaction: ShoppingInteraction, data: ShoppingData): ShoppingViewBase =
        (if (data.products.orEmpty().size > 1) ShoppingCarouselView(context, 1f) else ShoppingProductView(context, 1f)).apply {
            // A null id becomes an empty string.
            interactionId = interaction.id.orEmpty()
            // Set before bindData: the carousel hands its items the sheet it holds then.
            onBottomSheetOpen = ShoppingDetailsLambda(this@StoryPlayerView, data, interaction, this, scale)
            // Finds the interaction's own product with the tapped product's id. When nothing
            // matches, or no sheet opener is set, the tap opens nothing.
            onProductDetailView = { product -> data.products.orEmpty().firstOrNull { it?.id == product.id }?.let { onBottomSheetOpen?.invoke(it) } }
            // Binding happens after both handlers are set, so the items built here already hold
            // them.
            bindData(data, 0)
            // Entry and exit use the same tracker type, told apart only by the last argument.
            onInteractionVisible = InteractionTrackingAction(this, this@StoryPlayerView, interaction, 0)
            onInteractionExit = InteractionTrackingAction(this, this@StoryPlayerView, interaction, 1)
        }

    /**
     * A quiz: the picked answer is sent as the poll answers are, and every choice shows whether it
     * was the right one.
     */
    private fun quizView(interaction: QuizzesInteraction, data: QuizzesInteractionData) = QuizInteractionView(context).apply {
        interactionId = interaction.id.orEmpty()
        titleTextView.text = data.title?.value
        titleTextView.setTextColor(parseColor(data.title?.color))
        // The poster comes from the story that bindStory has just set.
        showQuiz(currentStory?.poster.orEmpty(), data)
        // On an answer, the picked id (empty when the index is out of range) is shown against the
        // right answer on each ChoiceAnswerView child, and other children are skipped. The first
        // tracker then gets the index and the number of choices, and the selection is sent in the
        // background with the second tracker as its callback.
        quizAnswered = { quiz, index ->
            val picked = quiz.values?.values?.getOrNull(index)?.id.orEmpty()
            answersLayout.forEach { (it as? ChoiceAnswerView)?.showResult(quiz.idCorrectAnswer, picked) }
            QuizEngageTracker(0, interaction, this@StoryPlayerView, this)(index, quiz.values?.values?.size ?: 0)
            viewModel.selectPollOptionAsync(interactionId, index, QuizEngageTracker(1, interaction, this@StoryPlayerView, this))
        }
    }

    /** The page in front of the viewer; any other page holds still. */
    fun setCurrent(current: Boolean) {
        // Becoming current does not start playback by itself; losing the front pauses the player
        // without saving a position.
        active = current
        if (!current) pausePlayback(true, false)
    }

    fun startPlayback() {
        // paused is cleared even while the story is blocked, though the player then stays paused.
        paused = false
        if (!storyBlocked) player.play()
    }

    /** Pauses the video; a requested pause also stops the chapter progress where it is. */
    fun pausePlayback(mainOnly: Boolean, isRequested: Boolean) {
        player.pause()
        // The position is saved only for a call with (false, true), as from audio focus loss or
        // accessibility. setCurrent passes (true, false) and saves nothing.
        if (!mainOnly && isRequested) seekPosition = player.currentPosition
    }

    fun goToNextChapter() = seekToChapter(true)

    fun goToPreviousChapter() = seekToChapter(false)

    private fun seekToChapter(forward: Boolean) {
        // The chapter bar works out the target position from its last chapter index and the
        // direction, and the player seeks there.
        player.seekTo(progressBarView.advanceToChapter(progressBarView.lastChapterIndex, forward))
    }

    fun setParentInterceptTouch(intercept: Boolean) {
        // Passing true stops the parent from intercepting, so the gesture stays on this page; a
        // page with no parent does nothing.
        parent?.requestDisallowInterceptTouchEvent(intercept)
    }

    /** Fades the controls in or out; they end hidden or shown when the animation ends. */
    fun animateControls(visible: Boolean) {
        // Each of the three views gets its own 200 ms fade and end listener. An AlphaAnimation
        // changes only how the view draws, not its visibility, which is why the end listener is
        // needed.
        for (view in listOf(titleView, progressBarView, controlsView)) {
            view.startAnimation(AlphaAnimation(if (visible) 0f else 1f, if (visible) 1f else 0f).apply {
                duration = 200L
                setAnimationListener(AnimationEndListener(this@StoryPlayerView, visible))
            })
        }
    }

    fun setControlsVisible(visible: Boolean) {
        // INVISIBLE keeps each view's space, so the title, which is constrained below the chapter
        // bar, does not move when the bar hides.
        val state = if (visible) View.VISIBLE else View.INVISIBLE
        titleView.visibility = state
        progressBarView.visibility = state
        controlsView.visibility = state
    }

    fun scheduleAutoHide() {
        // Cancelling first keeps at most one hide queued, so every call restarts the 3 s timer.
        hideRunnable?.let { mainHandler.removeCallbacks(it) }
        // With touch exploration on, nothing is queued, and any pending hide has already been
        // cancelled above.
        if (touchExplorationEnabled) return
        hideRunnable = Runnable { animateControls(false) }.also { mainHandler.postDelayed(it, AUTO_HIDE_DELAY) }
    }

    /** With touch exploration on, the controls stay shown and the story does not move on by itself. */
    fun updateAccessibility() {
        if (touchExplorationEnabled) {
            setControlsVisible(true)
            // Passing (false, true) also saves the current position in seekPosition.
            pausePlayback(false, true)
        }
    }

    fun applyStoryBlocked(blocked: Boolean) {
        storyBlocked = blocked
        if (blocked) interactionHasBeenBlocking = true
    }

    fun abandonAudioFocus() {
        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?)?.abandonAudioFocus(null)
    }

    fun refreshLayout() {
        // Reapplies the set as init or the last bindInteractions left it, without cloning the
        // current layout.
        constraints.applyTo(this)
    }

    fun applyRoundedCorners() {
        // The view asks its outline provider again, for example after a resize, and the clipping
        // follows the new outline.
        invalidateOutline()
    }

    /** Adds the interaction views of the story that are not yet shown. */
    fun addInteractions() {
        for (view in overlayViews) {
            // Views that are already attached are skipped, because addView throws for a view that
            // already has a parent.
            if (view.parent == null) addView(view)
        }
    }

    fun trackView(view: View) {
        // Keeps the list free of duplicates, so the removal in the next bind meets each view once.
        if (!overlayViews.contains(view)) overlayViews.add(view)
    }

    /**
     * Turns a percent of the video's width into pixels: 25 on a 1080 px wide player gives 270. The
     * result is 0 until the player has been laid out.
     */
    fun toPixelWidth(fraction: Number): Int = (fraction.toFloat() * playerView.width / 100f).toInt()

    fun toPixelHeight(fraction: Number): Int = (fraction.toFloat() * playerView.height / 100f).toInt()

    companion object {
        // The time in milliseconds that shown controls wait before fading out.
        private const val AUTO_HIDE_DELAY = 3000L

        @JvmStatic
        fun getPlayerOf(view: StoryPlayerView): ExoPlayer = view.player

        @JvmStatic
        internal fun viewModelOf(view: StoryPlayerView): StoryPlayerState = view.viewModel

        // The video's bounds in this page's own coordinates.
        @JvmStatic
        fun viewportBoundsOf(view: StoryPlayerView) =
            PlayerViewportBounds(view.playerView.left, view.playerView.top, view.playerView.width, view.playerView.height)

        @JvmStatic
        fun applyStoryBlocked(view: StoryPlayerView, blocked: Boolean) = view.applyStoryBlocked(blocked)

        @JvmStatic
        fun applyVolume(view: StoryPlayerView, muted: Boolean) {
            // Muting ignores the story's hasSound; unmuting sets the volume to 1 even for a silent
            // story.
            view.player.volume = if (muted) 0f else 1f
        }

        @JvmStatic
        fun markPosterDownloaded(view: StoryPlayerView) {
            // The poster disappears only on the front page; other pages keep showing it.
            view.posterView.visibility = if (view.active) View.GONE else View.VISIBLE
        }

        @JvmStatic
        fun prepareSeekReset(view: StoryPlayerView) {
            view.seekHandled = false
        }

        @JvmStatic
        fun resumeIfNotPlaying(view: StoryPlayerView) {
            // Resumes only a player that is not playing; startPlayback still respects
            // storyBlocked.
            if (!view.player.isPlaying) view.startPlayback()
        }

        @JvmStatic
        fun resetSeekPosition(view: StoryPlayerView) {
            view.seekPosition = -1L
        }

        @JvmStatic
        fun rewindPlayer(view: StoryPlayerView) {
            // Rewinds the video and the chapter bar together, so the two stay in step.
            view.player.seekTo(0L)
            view.progressBarView.resetProgress()
        }

        /** Loss of focus pauses the story; focus regained resumes it. */
        @JvmStatic
        fun onAudioFocusChange(view: StoryPlayerView, focusChange: Int) {
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN -> view.startPlayback()
                // Other values, such as a loss that may duck, change nothing.
                AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> view.pausePlayback(false, true)
            }
        }

        @JvmStatic
        fun updateInteractionVisibility(interactionView: View, view: StoryPlayerView) {
            // INVISIBLE keeps the view's constraint box while the story is blocked.
            interactionView.visibility = if (view.storyBlocked) View.INVISIBLE else View.VISIBLE
        }

        @JvmStatic
        fun applyBlur(view: View, blurred: Boolean) {
            // Dims the view to 30 percent opacity.
            view.alpha = if (blurred) 0.3f else 1f
        }

        @JvmStatic
        fun applyBlurEffect(view: View, blurred: Boolean, radius: Float) {
            // A RenderEffect needs Android 12 (API 31) or newer; older devices get the dimming
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // The blur uses the radius on both axes with clamped edges; null clears any
                // earlier effect.
                view.setRenderEffect(if (blurred) RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP) else null)
            } else {
                applyBlur(view, blurred)
            }
        }
    }
}
