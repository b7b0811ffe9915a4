/*
 * Hosts two players in one layout, the Brightcove video view and a JavaScript web view, and shows
 * one of them when showVideo is called. onCreate wires the emitter's events and the web view's
 * lifecycle observers. Playback events reach the tracker through sendEvent, sendVideoEvent or
 * onPlayerEvent, which all end in track. While the web view is showing and stopHandled is false,
 * finish first asks the page for its player state instead of closing at once.
 */
package com.galvimex.dradato.ui.video

import analytics.AnalyticsTracker
import analytics.VideoAction
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import api.model.Article
import app.auth.DeferredAction
import app.callbacks2.CallbackDispatcher
import app.dradato.listeners.ClickDispatchListener
import app.focus.FocusTracker
import app.ui.binding.VideoBinding
import app.video.VideoBackPressCallback
import app.video.VideoEventListener
import app.video.VideoIdKey
import app.video.VideoKey
import app.video.VideoLoader
import app.video.VideoPlayerListener
import app.video.VideoUidKey
import app.video.VideoValueCallback
import app.video.VideoWebChromeClient
import app.video.WebLifecycleObserver
import com.brightcove.player.model.Video
import com.galvimex.androlandgarros.R
import java.io.Serializable
import org.koin.android.ext.android.inject

/**
 * Plays the video that EXTRA_ARGUMENTS names (a VideoKey): a video id in the Brightcove player, an
 * article's YouTube embed in the web view. Play, pause, resume and stop go to the audio-video
 * analytics.
 */
class VideoActivity : AppCompatActivity() {

    lateinit var binding: VideoBinding
    var loader: VideoLoader? = null
    var audioFocusManager: FocusTracker? = null
    var pausedByFocusLoss = false
    var wasPaused = false
    var resumeRequested = false
    /**
     * Exposed as a plain field. While it is true, finish closes without querying the page.
     */
    @JvmField var stopHandled = false

    private val tracker: AnalyticsTracker by inject()
    /**
     * Set by showVideo so that every tracked event carries the article's tag.
     */
    private var article: Article? = null
    /**
     * Read by sendEvent; sendVideoEvent takes its id as a parameter instead.
     */
    private var videoId: String? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoBinding.inflate(layoutInflater)
        audioFocusManager = FocusTracker(this)
        setContentView(binding.root)
        binding.close.setOnClickListener(ClickDispatchListener(this, 26))
        onBackPressedDispatcher.addCallback(this, VideoBackPressCallback(binding, this))
        // The evaluateJavascript call in finish needs JavaScript enabled.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webChromeClient = VideoWebChromeClient(binding, this)
        lifecycle.addObserver(WebLifecycleObserver(binding, 0))
        lifecycle.addObserver(WebLifecycleObserver(binding, 1))
        val emitter = binding.videoView.eventEmitter
        emitter.on("didSetVideo", VideoEventListener(this, binding, 0))
        emitter.on("didExitFullScreen", VideoEventListener(this, binding, 1))
        // One listener instance receives play, pause and stop.
        val playbackListener = VideoEventListener(this, binding, 2)
        emitter.on("play", playbackListener)
        emitter.on("pause", playbackListener)
        emitter.on("stop", playbackListener)
        emitter.on("videoSizeKnown", CallbackDispatcher(0, binding, ConstraintSet()))
        // The extra must be a VideoKey, as getLaunchIntent stores it; a missing or different extra
        // throws here.
        VideoLoader(this, intent.getSerializableExtra(EXTRA_ARGUMENTS) as VideoKey)
    }

    /**
     * A video id plays in the Brightcove player; without one the article's YouTube embed plays in
     * the web view.
     */
    fun showVideo(news: Article?, videoId: String?) {
        article = news
        this.videoId = videoId
        // A non-null id wins even when an article is also given.
        if (videoId != null) {
            binding.webView.visibility = View.GONE
            binding.videoView.visibility = View.VISIBLE
            VideoPlayerListener(binding).onVideo(Video(videoId))
        } else {
            binding.videoView.visibility = View.GONE
            binding.webView.visibility = View.VISIBLE
            // Only the web path hides the loading view here.
            binding.loadingView.visibility = View.GONE
            // A missing article or embed loads an empty URL.
            binding.webView.loadUrl(news?.data?.embedYoutube.orEmpty())
        }
    }

    fun showError() {
        binding.loadingView.visibility = View.GONE
        Toast.makeText(this, R.string.video_unavailable, Toast.LENGTH_LONG).show()
        // This goes through the overridden finish below.
        finish()
    }

    /** The player shows only while no full-screen web view fills the custom view container. */
    fun restoreLayout(binding: VideoBinding) {
        // Example: with one child in customViewContainer the content is gone; with zero it is
        // visible.
        binding.contentLayout.visibility =
            if (binding.customViewContainer.childCount > 0) View.GONE else View.VISIBLE
    }

    fun sendEvent(binding: VideoBinding, action: VideoAction, playheadTime: Long) {
        // Example: a playhead of 12345 ms reports position 12. The duration is always 0 on this
        // path.
        track(action, videoId, 0L, (playheadTime / 1000).toInt())
    }

    fun sendVideoEvent(action: VideoAction, videoId: String?, duration: Double?, currentTime: Double?) {
        // Example: a duration of 95.7 becomes 95 and a currentTime of 12.9 becomes 12; a null
        // value becomes 0.
        track(action, videoId, duration?.toLong() ?: 0L, currentTime?.toInt() ?: 0)
    }

    fun onPlayerEvent(action: VideoAction, mediaId: String?, position: Double?, duration: Double?) {
        // Reorders the arguments: position is passed as currentTime.
        sendVideoEvent(action, mediaId, duration, position)
    }

    private fun track(action: VideoAction, content: String?, duration: Long, position: Int) {
        // A null content id or a missing article tag is sent as an empty string.
        tracker.trackVideoAction(content.orEmpty(), action, duration, article?.data?.articleTag.orEmpty(), position)
    }

    /**
     * Before the web player closes, its state is read so that a video it played reports STOP;
     * closePlayer then finishes.
     */
    override fun finish() {
        // Closes at once when the stop was already handled or the web view is not showing.
        if (stopHandled || binding.webView.visibility != View.VISIBLE) {
            super.finish()
        } else {
            // Otherwise the page's window.playerState, or null, goes to VideoValueCallback with a
            // DeferredAction built with CLOSE_TAG. super.finish is not called on this path.
            binding.webView.evaluateJavascript(PLAYER_STATE_SCRIPT, VideoValueCallback(this, DeferredAction(this, CLOSE_TAG)))
        }
    }

    fun closePlayer() {
        // Goes through the override, so it too checks stopHandled and the web view first.
        finish()
    }

    /** The legacy screens' description of a video: its id, or its article uid. */
    data class VideoData(
        val videoId: String?,
        val videoType: String?,
        val title: String?,
        val isInStadia: Boolean,
        val poiId: String?,
        val uid: String? = null
    ) : Serializable

    companion object {
        const val EXTRA_ARGUMENTS = "EXTRA_ARGUMENTS"
        const val DEFAULT_VALUE = 0
        private const val CLOSE_TAG = -1
        /**
         * Returns the playerState global that the embed page may set, or null when it is absent.
         */
        private const val PLAYER_STATE_SCRIPT = "(function(){return window.playerState || null;})()"

        @JvmStatic
        fun getLaunchIntent(context: Context, video: VideoData): Intent {
            // A uid takes precedence over the video id, and a missing video id becomes an empty
            // string.
            val key: VideoKey = if (video.uid != null) {
                VideoUidKey(video.uid)
            } else {
                VideoIdKey(video.videoId.orEmpty(), video.isInStadia)
            }
            return Intent(context, VideoActivity::class.java).putExtra(EXTRA_ARGUMENTS, key)
        }
    }
}
