/*
 * Shows a story cover as a poster image that can switch to a looping video, which MediaPlayer
 * plays into a TextureView, with a title below and an optional border. The outer frame holds the
 * loader, then the video frame (poster under texture), then the overlay and play icon; the title
 * sits outside it, constrained under the outer frame. Playback goes through
 * startPlaybackIfVisible, which caps how many views play at once per widget instance in a shared
 * registry map, then startPlayback. unregisterPlayback, resetPlayer and detaching undo this.
 * Layout passes call applyVideoTransform to center-crop the video and apply an optional CSS scale.
 */
package media.player

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import animation.AnimationType
import com.bumptech.glide.Glide
import com.bumptech.glide.UiHelpers
import com.galvimex.androlandgarros.R
import app.model2.CropCss
import app.bubble.BaseStoriesWidget
import app.bubble.BubbleModeAction
import app.bubble.ClipOutlineProvider
import app.bubble.VideoHolder
import app.feed.interaction.InteractionAction
import java.util.LinkedHashSet
import java.util.regex.Pattern
import kotlin.math.roundToInt
import registry.Registry
import app.ui.text.ViewTextHelpers
import util.ErrorMessages
import views.LoadingView
import views.OverlayView

/**
 * Implements VideoHolder by exposing the poster as imageView; every child gets a generated id at
 * construction so the constraint rules below can refer to it.
 */
class StoryVideoView(context: Context) : ConstraintLayout(context, null, 0), VideoHolder {

    /**
     * Border thickness in pixels; onMeasure truncates it to whole pixels to size the video frame
     * and title, and passes the raw value to the overlay stroke.
     */
    var borderWidth: Float = 0f
    /**
     * Gate for video work: startPlaybackIfVisible returns at once while false, showPoster only
     * tears playback down when true, and resetPlayer sets it back to false.
     */
    var playbackEnabled: Boolean = false

    // Shared by the outer and the video frame.
    private val clipProvider = ClipOutlineProvider(1)

    /**
     * onMeasure reads this frame's layout-param width as pixels, so while it stays WRAP_CONTENT
     * the bordered video frame clamps to 0 wide.
     */
    internal val outerFrame = FrameLayout(context).apply {
        id = View.generateViewId() + 12345
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply {
            // Pinned to the start, end and top of this view, so it is centered horizontally with
            // the title hanging below it.
            startToStart = this@StoryVideoView.id
            endToEnd = this@StoryVideoView.id
            topToTop = this@StoryVideoView.id
        }
        clipToOutline = true
        outlineProvider = clipProvider
    }

    /**
     * Holds the poster and the texture; added after loadingView and before overlayView, it draws
     * above the loader and under the overlay and play icon.
     */
    private val videoFrame = FrameLayout(context).apply {
        id = View.generateViewId() + 12345
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            Gravity.CENTER,
        )
        clipToOutline = true
        outlineProvider = clipProvider
    }

    val overlayView = OverlayView(context).apply {
        id = View.generateViewId() + 12345
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
        )
    }

    val posterView = ImageView(context).apply {
        id = View.generateViewId() + 12345
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
        )
        // The light grey shows until a thumbnail is loaded into it.
        setBackgroundColor(0xFFF0F0F0.toInt())
    }

    val loadingView = LoadingView(context).apply {
        id = View.generateViewId() + 12345
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
        )
        visibility = View.GONE
    }

    /**
     * Stays GONE until a playback is registered; applyVideoTransform later replaces its
     * MATCH_PARENT size with the cropped video size.
     */
    private val textureView = TextureView(context).apply {
        id = View.generateViewId() + 12345
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
        )
        isClickable = false; isFocusable = false
        visibility = View.GONE
    }

    val titleView = TextView(context).apply {
        id = View.generateViewId() + 12345
        maxLines = 2
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        gravity = Gravity.CENTER
        ellipsize = android.text.TextUtils.TruncateAt.END
        // MATCH_CONSTRAINT between the outer frame's edges, with onMeasure capping it to the outer
        // width minus both borders.
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply {
            startToStart = outerFrame.id
            endToEnd = outerFrame.id
            topToBottom = outerFrame.id
            setMargins(0, ViewTextHelpers.dpToPxInt(6), 0, 0)
        }
    }

    val playIcon = ImageView(context).apply {
        id = View.generateViewId() + 12345
        setImageDrawable(context.getDrawable(R.drawable.ic_join_play_arrow))
        layoutParams = FrameLayout.LayoutParams(
            ViewTextHelpers.dpToPxInt(33),
            ViewTextHelpers.dpToPxInt(33),
            Gravity.CENTER,
        )
    }

    /**
     * Created by initPlayer or startPlayback and released on detach, after which it is null again.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Render target for the player; startPlayback returns silently while it is null.
     */
    var surface: Surface? = null
    var surfaceTexture: SurfaceTexture? = null
    var videoUrl: String? = null
    var callback: BubbleModeAction? = null
    /**
     * Called after an error resets the player; each error path reads it before resetPlayer nulls
     * it.
     */
    internal var errorCallback: InteractionAction? = null
    /**
     * Holds the infinite pulse from playPulse so that attach and detach can restart or cancel it.
     */
    private var loopAnimator: ObjectAnimator? = null
    /**
     * One-shot tap feedback: shrinks to 0.95 in 50 ms, then reverses once, about 100 ms in all,
     * ending at the scale it started from.
     */
    val outerPulseAnimator = ObjectAnimator.ofPropertyValuesHolder(
        outerFrame,
        PropertyValuesHolder.ofFloat("scaleX", 0.95f),
        PropertyValuesHolder.ofFloat("scaleY", 0.95f),
    ).apply {
        repeatCount = 1
        duration = 50
        repeatMode = ObjectAnimator.REVERSE
    }
    /**
     * The same squeeze and release, applied to the poster alone rather than the whole frame.
     */
    val posterPulseAnimator = ObjectAnimator.ofPropertyValuesHolder(
        posterView,
        PropertyValuesHolder.ofFloat("scaleX", 0.95f),
        PropertyValuesHolder.ofFloat("scaleY", 0.95f),
    ).apply {
        repeatCount = 1
        duration = 50
        repeatMode = ObjectAnimator.REVERSE
    }

    init {
        id = View.generateViewId() + 12345
        // The order of addView sets drawing order inside outerFrame: loader lowest, then the video
        // frame with the poster beneath the texture, then the overlay and play icon on top.
        addView(outerFrame)
        outerFrame.addView(loadingView)
        outerFrame.addView(videoFrame)
        videoFrame.addView(posterView)
        videoFrame.addView(textureView)
        outerFrame.addView(overlayView)
        outerFrame.addView(playIcon)
        addView(titleView)
        // Every child is hidden from accessibility, so this view is the only node that services
        // describe.
        overlayView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        loadingView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        posterView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        textureView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        playIcon.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        titleView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        textureView.surfaceTextureListener = VideoSurfaceListener(this)
    }

    /**
     * Cleared by resetPosterState and set true in the prepared callback once the player starts.
     */
    var prepared = false
    var ended = false
    var cssTransform: CropCss? = null
    /**
     * Last size the player reported; while it is zero, applyVideoTransform skips the crop sizing.
     */
    private var videoWidth = 0
    private var videoHeight = 0

    /**
     * Cached key into the shared registry; it is filled on attach or lazily by
     * findWidgetInstanceId, and cleared on detach.
     */
    var widgetInstanceId: String? = null
    /**
     * True while this view is in its widget's set in activeViews; it prevents registering twice
     * and removing twice.
     */
    private var registered = false

    /**
     * Walks up the parent chain to the nearest BaseStoriesWidget and caches its id; returns null
     * when there is no such ancestor, which makes the playback methods return early.
     */
    private fun findWidgetInstanceId(): String? {
        widgetInstanceId?.let { return it }
        var p: ViewParent? = parent
        while (p != null) {
            if (p is BaseStoriesWidget) return p.widgetInstanceId.also { widgetInstanceId = it }
            p = p.parent
        }
        return null
    }

    /**
     * Runs its guards in order: playback enabled, URL not blank, not already registered, poster
     * hold elapsed, widget id found.
     */
    fun startPlaybackIfVisible() {
        if (!playbackEnabled) return
        val url = videoUrl
        if (url == null || url.isBlank()) return
        if (registered) return
        if (android.os.SystemClock.elapsedRealtime() < posterHoldUntil) return
        val widgetId = widgetInstanceId ?: findWidgetInstanceId() ?: return
        val views = activeViews.getOrPut(widgetId) { LinkedHashSet() }
        // Limits how many videos of one widget play at the same time.
        if (this !in views) {
            // Example: with three views of this widget already playing, a fourth returns here with
            // no state changed and can try again later; a view already in the set skips the cap.
            if (views.size >= maxSimultaneousPlayback) return
            views.add(this)
        }
        registered = true
        // The texture is shown and the poster reset to opaque before playback starts, so the
        // poster covers the texture until fadePoster runs.
        textureView.visibility = View.VISIBLE
        resetPosterState()
        startPlayback()
    }

    /**
     * Uptime in ms before which startPlaybackIfVisible refuses to start; set by showPoster.
     */
    private var posterHoldUntil: Long = 0L

    /** The views playing per widget instance, in the process-wide registry. */
    @Suppress("UNCHECKED_CAST")
    private val activeViews: MutableMap<String, MutableSet<StoryVideoView>>
        get() = Registry.entries as MutableMap<String, MutableSet<StoryVideoView>>

    /**
     * Example: called at uptime 10000, it makes startPlaybackIfVisible do nothing until 10800.
     * Cancelling first stops a pending fade's end action from hiding the poster again.
     */
    fun showPoster() {
        posterHoldUntil = android.os.SystemClock.elapsedRealtime() + 800
        posterView.animate().cancel()
        posterView.visibility = View.VISIBLE
        posterView.alpha = 1f
        if (playbackEnabled) {
            unregisterPlayback()
            textureView.visibility = View.GONE
        }
    }

    fun fadePoster() {
        // Skips when the poster is already hidden or transparent; otherwise it fades to 0 and only
        // then sets GONE, so the texture below shows through gradually.
        if (posterView.visibility != View.VISIBLE || posterView.alpha == 0f) return
        posterView.animate()
            .alpha(0f)
            .withEndAction { posterView.visibility = View.GONE }
            .start()
    }

    /**
     * Undoes only an existing registration; removing the widget's key once its set is empty keeps
     * the shared map free of empty sets.
     */
    fun unregisterPlayback() {
        if (!registered) return
        val widgetId = widgetInstanceId ?: findWidgetInstanceId() ?: return
        registered = false
        val views = activeViews[widgetId]
        views?.remove(this)
        if (views != null && views.isEmpty()) {
            activeViews.remove(widgetId)
        }
        // The player is reset, not released, so startPlayback can reuse it.
        stopMediaPlayer()
        textureView.visibility = View.GONE
        resetPosterState()
    }

    /**
     * Returns the view to a blank state; both error paths in startPlayback call it after saving
     * errorCallback, because it nulls that field.
     */
    fun resetPlayer() {
        if (widgetInstanceId != null) unregisterPlayback()
        playbackEnabled = false
        textureView.visibility = View.GONE
        resetPosterState()
        videoUrl = null
        callback = null
        errorCallback = null
        cssTransform = null
        stopMediaPlayer()
    }

    /** Makes the media player that a video cover plays in; startPlayback reuses it. */
    fun initPlayer() {
        if (mediaPlayer == null) mediaPlayer = MediaPlayer()
    }

    /**
     * Each call is wrapped because pause and reset can throw IllegalStateException in some player
     * states; reset returns the player to the idle state for reuse.
     */
    fun stopMediaPlayer() {
        mediaPlayer?.let { mp ->
            runCatching { if (mp.isPlaying) mp.pause() }
            runCatching { mp.reset() }
        }
    }

    /**
     * Works in two steps: resize the texture to cover the container while keeping the video's
     * aspect ratio, then apply a CSS-style scale as a texture matrix.
     */
    fun applyVideoTransform() {
        val container = videoFrame
        val cw = container.width
        val ch = container.height
        // Returns early before measurement, while the container has no size yet.
        if (cw <= 0 || ch <= 0) return
        val vw = videoWidth
        val vh = videoHeight
        val cssTransform = cssTransform
        val tv = textureView

        if (vw > 0 && vh > 0 && cw > 0 && ch > 0) {
            // Cover scale: the larger ratio fills both sides. Example: a 300x300 container and a
            // 1920x1080 video give max(0.156, 0.278) = 0.278, so the texture becomes 533x300 and
            // overflows the container sideways.
            val scale = maxOf(cw.toFloat() / vw, ch.toFloat() / vh)
            val targetW = (vw * scale).roundToInt().coerceAtLeast(1)
            val targetH = (vh * scale).roundToInt().coerceAtLeast(1)
            // Handles three kinds of layout params, and reassigns layoutParams only when a value
            // changed, because reassigning requests a layout, which calls this method again from
            // onLayout.
            tv.layoutParams?.let { lp ->
                if (lp is FrameLayout.LayoutParams) {
                    if (lp.width != targetW || lp.height != targetH || lp.gravity != Gravity.CENTER) {
                        lp.width = targetW
                        lp.height = targetH
                        lp.gravity = Gravity.CENTER
                        tv.layoutParams = lp
                    }
                } else if (lp is ConstraintLayout.LayoutParams) {
                    var changed = false
                    if (lp.width != targetW) { lp.width = targetW; changed = true }
                    if (lp.height != targetH) { lp.height = targetH; changed = true }
                    if (lp.startToStart != ConstraintLayout.LayoutParams.PARENT_ID) { lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID; changed = true }
                    if (lp.endToEnd != ConstraintLayout.LayoutParams.PARENT_ID) { lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID; changed = true }
                    if (lp.topToTop != ConstraintLayout.LayoutParams.PARENT_ID) { lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID; changed = true }
                    if (lp.bottomToBottom != ConstraintLayout.LayoutParams.PARENT_ID) { lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID; changed = true }
                    if (lp.horizontalBias != 0.5f) { lp.horizontalBias = 0.5f; changed = true }
                    if (lp.verticalBias != 0.5f) { lp.verticalBias = 0.5f; changed = true }
                    if (changed) tv.layoutParams = lp
                } else {
                    if (lp.width != targetW || lp.height != targetH) {
                        lp.width = targetW
                        lp.height = targetH
                        tv.layoutParams = lp
                    }
                }
            }
        }

        // The second step needs the texture's laid-out size, so it waits for attachment and a
        // non-zero size.
        if (!tv.isAttachedToWindow) return
        val viewW = tv.width
        val viewH = tv.height
        val css = cssTransform
        if (viewW <= 0 || viewH <= 0) return

        val transformStr = css?.transform
        // Only a scale(n) term is read from the transform string: "scale(1.25)" gives 1.25, while
        // a missing transform or a string without that term gives 1.
        val scale = if (transformStr.isNullOrBlank()) {
            1f
        } else {
            Regex("scale\\(([\\d.]+)\\)").find(transformStr)
                ?.groupValues?.getOrNull(1)?.toFloatOrNull() ?: 1f
        }
        // At scale 1 any earlier matrix is cleared, leaving the plain cropped texture.
        if (scale == 1f) {
            tv.setTransform(null)
            return
        }

        val tw = viewW.toFloat()
        val th = viewH.toFloat()
        // Origin and object position fall back to the center (0.5, 0.5) when the helper returns
        // null; the origin fractions are multiplied by the view size to get pixels.
        val origin = UiHelpers.r(css?.transformOrigin, tw, th)
            ?: Pair(0.5f, 0.5f)
        val pos = UiHelpers.r(css?.objectPosition, tw, th)
            ?: Pair(0.5f, 0.5f)
        val originXPx = origin.first * tw
        val originYPx = origin.second * th

        // Scales around the origin in pixels, then shifts by a translation computed from the
        // origin, the scale and the object position.
        scratchMatrix.setScale(scale, scale, originXPx, originYPx)
        scratchMatrix.postTranslate(
            ErrorMessages.interpolate((tw - originXPx) * (1f - scale), (scale - 1f) * originXPx, pos.first, (scale - 1f) * originXPx),
            ErrorMessages.interpolate((th - originYPx) * (1f - scale), (scale - 1f) * originYPx, pos.second, (scale - 1f) * originYPx),
        )
        outMatrix.set(scratchMatrix)
        tv.setTransform(outMatrix)
    }

    /**
     * The poster is where VideoHolder users load images, as loadThumbnail does.
     */
    override val imageView: ImageView get() = posterView

    /**
     * Public copy of the last matrix given to the texture; scratchMatrix is rebuilt on each call.
     */
    val outMatrix = android.graphics.Matrix()
    private val scratchMatrix = android.graphics.Matrix()

    /**
     * Puts the poster back on top, fully opaque, and clears the flags; cancelling first stops a
     * running fade from hiding it afterwards.
     */
    fun resetPosterState() {
        prepared = false
        ended = false
        posterView.animate().cancel()
        posterView.visibility = View.VISIBLE
        posterView.alpha = 1f
    }

    /**
     * This always cancels the running loop and resets the outer frame's scale. Only ordinal 1
     * starts a new infinite pulse on outerFrame.
     */
    fun playPulse(type: AnimationType) {
        loopAnimator?.cancel()
        // Dropped, so onAttachedToWindow restarts only a pulse that is still wanted.
        loopAnimator = null
        // The scale is reset because a cancelled animator leaves the frame at whatever scale it
        // had reached.
        outerFrame.scaleX = 1f
        outerFrame.scaleY = 1f
        // Any ordinal other than 1 leaves no pulse running.
        when (type.ordinal) {
            1 -> {
                loopAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    outerFrame,
                    PropertyValuesHolder.ofFloat("scaleX", 1f, 0.95f),
                    PropertyValuesHolder.ofFloat("scaleY", 1f, 0.95f),
                ).apply {
                    // Shrinks to 0.95 over 750 ms and back, without end, until playPulse runs
                    // again or the view detaches.
                    duration = 750
                    repeatMode = ObjectAnimator.REVERSE
                    repeatCount = ObjectAnimator.INFINITE
                    start()
                }
            }
        }
    }

    /**
     * Reuses or creates the player and resets it so that setDataSource is legal; preparing
     * asynchronously keeps the UI thread free while the source loads.
     */
    fun startPlayback() {
        val url = videoUrl ?: return
        val s = surface ?: return
        val mp = mediaPlayer ?: MediaPlayer().also { mediaPlayer = it }
        try {
            runCatching { mp.reset() }
            mp.setDataSource(url)
            mp.setSurface(s)
            mp.isLooping = true
            // Only a new positive size triggers a re-crop; repeated reports of the same size are
            // ignored.
            mp.setOnVideoSizeChangedListener { _, videoW, videoH ->
                if (videoW > 0 && videoH > 0 && (videoW != videoWidth || videoH != videoHeight)) {
                    videoWidth = videoW
                    videoHeight = videoH
                    applyVideoTransform()
                }
            }
            // Starts as soon as preparation finishes and marks prepared; nothing here hides the
            // poster.
            mp.setOnPreparedListener { m ->
                m.start()
                prepared = true
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call a
            // completion listener.
            mp.setOnErrorListener { _, _, _ ->
                val cb = errorCallback
                resetPlayer()
                cb?.invoke()
                true
            }
            mp.prepareAsync()
        } catch (e: Exception) {
            val cb = errorCallback
            resetPlayer()
            cb?.invoke()
        }
    }

    /**
     * Reads the widget id again, restarts a pulse that detach cancelled (a cancelled animator
     * reports not started), and re-applies the transform.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        widgetInstanceId = findWidgetInstanceId()
        loopAnimator?.let { if (!it.isStarted) it.start() }
        applyVideoTransform()
    }

    /**
     * The order matters: unregistering needs widgetInstanceId, so it runs before the id is
     * cleared; the player is then released and nulled, so the next playback creates a new one.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loopAnimator?.cancel()
        if (widgetInstanceId != null) unregisterPlayback()
        widgetInstanceId = null
        mediaPlayer?.let { mp ->
            runCatching { mp.stop() }
            runCatching { mp.reset() }
            mp.release()
        }
        mediaPlayer = null
        resetPosterState()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Re-runs the crop after every layout, since the container size may have changed.
        applyVideoTransform()
    }

    /**
     * Sizes the video frame and title from the border before the normal measure pass; videoFrame's
     * layoutParams are reassigned only on change, to avoid repeated layout requests.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val bw = borderWidth.toInt()
        val bw2 = bw * 2

        posterView.setPadding(0, 0, 0, 0)

        val vp = videoFrame.layoutParams as FrameLayout.LayoutParams
        val origWidth = vp.width
        val origHeight = vp.height
        val origGravity = vp.gravity
        if (borderWidth > 0f) {
            // Video: outerWidth - 4*borderWidth
            val outerLp = outerFrame.layoutParams as ConstraintLayout.LayoutParams
            val outerWidth = outerLp.width
            // Example: an outer width of 200 px and a borderWidth of 4.7 give bw 4 and a square
            // video frame of 200 - 16 = 184 px; a non-positive outer width clamps to 0.
            vp.width = (outerWidth - bw * 4).coerceAtLeast(0)
            vp.height = vp.width
            vp.gravity = Gravity.CENTER
        } else {
            // Without a border, the video frame fills the outer frame.
            vp.width = ViewGroup.LayoutParams.MATCH_PARENT
            vp.height = ViewGroup.LayoutParams.MATCH_PARENT
            vp.gravity = Gravity.NO_GRAVITY
        }
        if (vp.width != origWidth || vp.height != origHeight || vp.gravity != origGravity) {
            videoFrame.layoutParams = vp
        }

        val tp = titleView.layoutParams as ConstraintLayout.LayoutParams
        // Example: an outer width of 200 px with bw 4 caps the title at 192 px.
        tp.matchConstraintMaxWidth = (outerFrame.layoutParams as ConstraintLayout.LayoutParams).width - bw2

        overlayView.setStrokeWidth(borderWidth)

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    companion object {
        /**
         * Derives a thumbnail URL from the video URL by fixed text replacements, then loads it
         * into the poster with center crop; returns early for a destroyed or finishing activity,
         * or a blank URL.
         */
        fun loadThumbnail(view: StoryVideoView, activity: Activity?, videoUrl: String, seekPosition: Long, callback: BubbleModeAction) {
            if (activity == null || activity.isDestroyed || activity.isFinishing || videoUrl.isBlank()) return
            // The "short-sd" path is replaced before "short"; in the other order, "short-sd" would
            // leave a stray "-sd" behind.
            var thumbnailUrl = videoUrl
                .replace("videos.media.example", "images.media.example")
                .replace("optimized/mp4/short-sd", "video-thumbnail")
                .replace("optimized/mp4/short", "video-thumbnail")
                .replace("trimmed/", "video-thumbnail-")
            // Anchored at the end, so only a final .mp4 changes: clip.mp4 becomes clip.jpg, while
            // clip.mp4.bak is left alone.
            thumbnailUrl = Pattern.compile("\\.mp4$").matcher(thumbnailUrl).replaceAll(".jpg")
            try {
                // Using the application context ties the request to the app rather than the
                // activity; seekPosition goes into a t query parameter, and setup failures call
                // callback directly.
                Glide.with(activity.applicationContext)
                    .load("$thumbnailUrl?t=$seekPosition")
                    .listener(ChoiceClickListener(callback, activity))
                    .centerCrop()
                    .into(view.posterView)
            } catch (e: Exception) {
                callback.invoke()
            }
        }

        /**
         * Per-widget cap that startPlaybackIfVisible enforces.
         */
        private const val maxSimultaneousPlayback = 3
    }
}
