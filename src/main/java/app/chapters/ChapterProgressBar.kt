/*
 * Shows playback of chaptered media as a row of horizontal bars, one per chapter, each filling as
 * the player moves through it. Chapters are (start, end) pairs in seconds, while player positions
 * are in milliseconds. setupProgressUI must run before setProgressList, which builds the bars from
 * that styling. startTracking launches a callback on a background dispatcher through the player's
 * trackChapterProgress with a 16 ms loop delay; it finds the current chapter with
 * updateChapterIndex and refills the bars. advanceToChapter, resetProgress and resetCurrentBar
 * move the bars by hand and share the index fields with that callback.
 */
package app.chapters

import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.media3.exoplayer.ExoPlayer
import app.model.FeedProgressConfiguration
import app.ui.text.ViewTextHelpers.Companion.dpToPxInt
import com.galvimex.androlandgarros.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * INITIAL_STATE, which is zero, is passed as defStyleAttr, so no default style attribute applies.
 */
class ChapterProgressBar(context: Context) : LinearLayout(context, null, INITIAL_STATE) {
    /**
     * setProgressList reads this, so calling it before setupProgressUI throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var progressConfiguration: FeedProgressConfiguration

    /**
     * This gap in pixels goes before every bar except the first.
     */
    private val segmentSpacing = dpToPxInt(2)
    val progressBars = mutableListOf<ProgressBar>()
    private var job = SupervisorJob()
    private var scope = CoroutineScope(job + Dispatchers.Default)

    /**
     * Holds the chapter playback was sent to but has not yet reached, or -1 for none. While it is
     * a valid index, the tracking callback waits until playback is within 5 ms of that chapter's
     * start.
     */
    var pendingChapterIndex = -1
    private var started = false
    /**
     * Holds the chapter last reported through chapterChanged, so each chapter is reported once
     * until a reset puts this back to -1.
     */
    var lastSeekIndex = -1
    var forward = true

    // Written directly on resets, bypassing the clamping setter of lastChapterIndex
    private var chapterIndex = INITIAL_STATE

    var player: ExoPlayer? = null
    /**
     * Each pair is (start, end) in seconds, and the code multiplies by 1000 before comparing with
     * player positions.
     */
    var chapters: List<Pair<Number, Number>> = emptyList()
    /**
     * The tracking callback calls this with the new index whenever it settles on a chapter other
     * than lastSeekIndex.
     */
    var chapterChanged: (Number) -> Unit = UnitNumberFunction.CHAPTER_CHANGED_DEFAULT
    var interactionChapter: (Number) -> Unit = UnitNumberFunction.INTERACTION_DEFAULT
    var onBeforeChapterChanged: (() -> Unit)? = null

    /**
     * With no chapters, a write is ignored. Otherwise the value is clamped to 0..lastIndex, so
     * with 3 chapters 7 stores 2 and -1 stores 0.
     */
    var lastChapterIndex: Int
        get() = chapterIndex
        set(value) {
            if (chapters.isEmpty()) {
                return
            }
            chapterIndex = value.coerceIn(INITIAL_STATE, chapters.lastIndex)
        }

    init {
        id = View.generateViewId()
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * Cancelling the job ends the tracking callback. Clearing started lets startTracking relaunch
     * it with a fresh job after the view is attached again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job.cancel()
        started = false
    }

    fun setupProgressUI(progressConfiguration: FeedProgressConfiguration) {
        this.progressConfiguration = progressConfiguration
    }

    /**
     * Resets all tracking state and builds one bar per chapter, so an empty list leaves no bars.
     */
    fun setProgressList(value: List<Pair<Number, Number>>) {
        chapters = value

        pendingChapterIndex = -1
        chapterIndex = INITIAL_STATE
        lastSeekIndex = -1
        forward = true

        removeAllViews()
        progressBars.clear()

        value.forEachIndexed { index, _ ->
            val params = LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f
            ).apply {
                if (index != 0) {
                    setMargins(segmentSpacing, 0, 0, 0)
                }
                // This replaces WRAP_CONTENT with the configured thickness, while zero width with
                // weight 1 splits the row equally.
                height = dpToPxInt(progressConfiguration.progressThickness)
            }
            val progressBar = ProgressBar(
                context, null, android.R.attr.progressBarStyleHorizontal
            ).apply {
                id = R.id.join_feed_loader
                layoutParams = params
                // A max of 100 makes progress a percentage, which is the scale the whole class
                // uses.
                max = 100

                // Layer 0 is the track colour. Layer 1 is the fill colour, clipped from the left
                // by the progress level.
                progressDrawable = LayerDrawable(
                    arrayOf(
                        GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            cornerRadius =
                                dpToPxInt(progressConfiguration.progressRadius).toFloat()
                            setColor(progressConfiguration.progressColor)
                        },
                        ClipDrawable(
                            GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                cornerRadius =
                                    dpToPxInt(progressConfiguration.progressRadius).toFloat()
                                setColor(progressConfiguration.progressFillColor)
                            }, Gravity.LEFT, ClipDrawable.HORIZONTAL
                        )
                    )
                ).apply {
                    // ProgressBar finds the layer to clip by these ids.
                    setId(0, android.R.id.background)
                    setId(1, android.R.id.progress)
                }
            }
            addView(progressBar)
            progressBars.add(progressBar)
        }
    }

    /**
     * Steps one chapter forward or back from index, fills every bar before the target, empties the
     * rest and returns the target's start in milliseconds. With chapters starting at 0, 30 and 60,
     * index 1 forward gives target 2, bars at 100, 100 and 0, and a result of 60000. A target
     * outside the chapters empties every bar and returns -1, as does having no bars.
     */
    fun advanceToChapter(index: Int, forward: Boolean): Long {
        this.forward = forward
        if (progressBars.isEmpty()) {
            return -1
        }

        val targetIndex = if (forward) index + 1 else index - 1

        if (targetIndex in chapters.indices) {
            pendingChapterIndex = -1

            progressBars.forEachIndexed { i, bar ->
                bar.progress = if (i < targetIndex) 100 else 0
            }

            return (chapters[targetIndex].first.toFloat() * 1000).toLong()
        }

        progressBars.forEach { it.progress = 0 }
        return -1
    }

    fun startTracking() {
        // A second call while the callback runs does nothing.
        if (started) {
            return
        }

        started = true

        // After onDetachedFromWindow cancels the job, anything launched in the old scope would be
        // cancelled at once, so a new job and scope are built.
        if (!job.isActive) {
            job = SupervisorJob()
            scope = CoroutineScope(job + Dispatchers.Default)
        }

        scope.launch {
            player?.trackChapterProgress(
                touchDelta = null, loopDelayMs = 16
            ) { progressPositionMs, durationMs ->
                if (chapters.isEmpty()) {
                    // There is nothing to track until setProgressList supplies chapters.
                    return@trackChapterProgress
                }

                when {
                    // A pending jump takes priority. The bars stay as they are until playback
                    // reaches 5 ms before that chapter's start. The state then resets, bars before
                    // lastChapterIndex fill, and the index is recomputed below.
                    pendingChapterIndex in chapters.indices -> {
                        if (progressPositionMs < chapters[pendingChapterIndex].first.toFloat() * 1000 - 5) {
                            return@trackChapterProgress
                        }

                        pendingChapterIndex = -1
                        forward = true
                        lastSeekIndex = -1

                        progressBars.forEachIndexed { index, bar ->
                            bar.progress = if (index < lastChapterIndex) 100 else 0
                        }
                    }

                    // On the last chapter the index is not recomputed. All bars fill only once the
                    // position passes 96% of durationMs, for example 96001 out of 100000.
                    chapters.lastIndex == lastChapterIndex -> {
                        if (progressPositionMs > durationMs.toFloat() * 0.96) {
                            progressBars.forEach { it.progress = 100 }
                        }
                        return@trackChapterProgress
                    }

                    else -> {
                        val chapter = chapters[lastChapterIndex]
                        val currentProgress = progressBars[lastChapterIndex].progress
                        // A bar under 95 with playback past its chapter's start is stale, so
                        // earlier bars fill and it empties before the index is recomputed. Because
                        // && binds tighter than ||, the else branch skips recomputing when the bar
                        // has started but playback is before the chapter's start, or when playback
                        // has reached the chapter's end.
                        if (progressPositionMs > chapter.first.toFloat() * 1000 && currentProgress < 95) {
                            resetCurrentBar()
                        } else if (currentProgress >= 1
                            && progressPositionMs < chapter.first.toFloat() * 1000
                            || progressPositionMs >= chapter.second.toFloat() * 1000
                        ) {
                            return@trackChapterProgress
                        }
                    }
                }

                // Passing -1 makes updateChapterIndex find the chapter from the player's position.
                updateChapterIndex(-1)
                if (lastSeekIndex != lastChapterIndex) {
                    chapterChanged(lastChapterIndex)
                    lastSeekIndex = lastChapterIndex
                }

                // Every bar up to the current one is recomputed from the same position. Earlier
                // chapters come out at 100 because their end is already behind the position.
                for (i in 0..lastChapterIndex) {
                    val start = chapters[i].first.toLong()
                    val total = chapters[i].second.toLong()
                    // Integer division truncates to whole seconds. At 45000 ms in a chapter from 30
                    // to 60, the bar shows (min(45, 60) - 30) / (60 - 30) * 100 = 50.
                    val progress = ((min(progressPositionMs / 1000, total) - start).coerceAtLeast(0L)
                            / (total - start).toFloat() * 100).toInt()
                    progressBars[i].progress = progress
                }
            }
        }
    }

    /** Follows the player when its playing state changes: the tracking loop starts, once. */
    fun update() = startTracking()

    /**
     * Clears the same state as setProgressList but keeps the bars and empties each one.
     */
    fun resetProgress() {
        progressBars.forEach { it.progress = INITIAL_STATE }
        pendingChapterIndex = -1
        chapterIndex = INITIAL_STATE
        lastSeekIndex = -1
        forward = true
    }

    /**
     * Empties the current bar and fills every earlier one. lastChapterIndex must be a valid bar
     * index.
     */
    fun resetCurrentBar() {
        progressBars[lastChapterIndex].progress = INITIAL_STATE
        for (i in 0..<lastChapterIndex) {
            progressBars[i].progress = 100
        }
    }

    /**
     * Sets lastChapterIndex from the player position, or from index when it is not -1. A position
     * at or past the last chapter's end selects the last chapter. A position in no chapter, or a
     * missing player, leaves the index unchanged. With chapters (0, 30) and (30, 60), 45000 gives
     * 1, and 70000 gives 1 through the end rule.
     */
    fun updateChapterIndex(index: Int) {
        val player = player ?: return
        val position = player.currentPosition
        val duration = chapters.lastOrNull()?.second?.toFloat()?.times(1000) ?: 0f
        val chapterIndex = if (index == -1) chapters.indexOfFirst {
            position >= it.first.toFloat() * 1000 && position < it.second.toFloat() * 1000
        } else index
        val computed = when {
            position >= duration -> chapters.lastIndex
            chapterIndex >= INITIAL_STATE && chapterIndex < chapters.size -> chapterIndex
            else -> null
        }
        if (computed != null && computed in chapters.indices) {
            lastChapterIndex = computed
        }
    }

    /**
     * Gives the milliseconds left in the chapter holding the position, or 0 with no player or
     * outside every chapter. At 45000 in (30, 60) it is 15000.
     */
    val remainingTime: Long
        get() {
            val player = player ?: return 0L
            val position = player.currentPosition
            val chapter = chapters.find {
                position >= it.first.toFloat() * 1000 && position < it.second.toFloat() * 1000
            }
            if (chapter == null) return 0L
            return (chapter.second.toFloat() * 1000 - position).toLong()
        }

    /**
     * Gives the mean fill of all bars from 0 to 1, so bars at 100, 50 and 0 give 0.5.
     */
    val storyProgress: Double
        get() {
            if (progressBars.isEmpty()) return 0.0
            return progressBars.sumOf { it.progress / 100.0 } / progressBars.size
        }

    companion object {
        const val INITIAL_STATE = 0
    }
}
