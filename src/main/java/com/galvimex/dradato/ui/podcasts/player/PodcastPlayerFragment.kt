/*
 * Shows the podcast player as a motion layout that moves between a minimized and an expanded state
 * and mirrors the playback state of the browser held by a MusicConnector. The binding is built by
 * looking up every required child view, and then the controls are wired to forward each action to
 * whatever browser is connected when they are clicked. The connector listener and the ON_START
 * observer both call bindPlayerState, which fills text and artwork, sets the button states and
 * restarts a PlaybackUpdater on a shared Handler. That handler is cleared on ON_STOP, on hide and
 * before each rebind, so at most one update chain is queued at a time, and lastMediaItem limits
 * metadata reloads to changes of item.
 */
package com.galvimex.dradato.ui.podcasts.player

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.MediaItem
import analytics.NavigationType
import analytics.XitiTracker
import app.ui2.ViewBindingFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galvimex.androlandgarros.R
import app.ui.binding.PodcastState
import images.ImageUtils
import app.events.EventStore2.Companion.isActivityDestroyed
import kotlin.jvm.internal.Ref
import logging.Logger
import media.MediaItemUtils
import org.koin.android.ext.android.get
import app.player.MusicConnector
import app.player.PlaybackExtras
import app.player.PlaybackExtras.Companion.togglePlayPause
import androidx.media3.session.MediaBrowser
import playback.PlaybackUpdater
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import androidx.viewbinding.ViewBindings

/**
 * Hosts the podcast player as a MotionLayout that switches between a minimized and an expanded
 * state, and keeps its controls in sync with the connected MediaBrowser.
 */
class PodcastPlayerFragment : ViewBindingFragment<PodcastState>() {

    /**
     * Last state asked of showPlayer, reused by the connector listener so a resumed item reopens
     * minimized or expanded as it was.
     */
    var playerExpanded: Boolean = false
    /**
     * Set to the expanded flag by showPlayer and to false by hidePlayer, so it is false while the
     * player shows only minimized.
     */
    val playerVisible = MutableLiveData(false)

    /**
     * Each lookup first stores its id in missingId, so when a lookup yields null the run block
     * exits early and the exception names that exact view.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): PodcastState {
        val view = inflater.inflate(R.layout.podcast_player_fragment, container, false)
        var missingId = R.id.back15
        run {
            val back15 = ViewBindings.findChildViewById<View>(view, R.id.back15) as ImageView? ?: return@run
            missingId = R.id.close
            val close = ViewBindings.findChildViewById<View>(view, R.id.close) as ImageButton? ?: return@run
            missingId = R.id.closeMini
            val closeMini = ViewBindings.findChildViewById<View>(view, R.id.closeMini) as ImageButton? ?: return@run
            missingId = R.id.controller
            // Looked up only to check it is present; the result is not passed to PodcastState.
            ViewBindings.findChildViewById<View>(view, R.id.controller) as ConstraintLayout? ?: return@run
            missingId = R.id.controllerMini
            val controllerMini = ViewBindings.findChildViewById<View>(view, R.id.controllerMini) as LinearLayoutCompat? ?: return@run
            missingId = R.id.endTime
            val endTime = ViewBindings.findChildViewById<View>(view, R.id.endTime) as TextView? ?: return@run
            missingId = R.id.forward15
            val forward15 = ViewBindings.findChildViewById<View>(view, R.id.forward15) as ImageView? ?: return@run
            missingId = R.id.logo
            val logo = ViewBindings.findChildViewById<View>(view, R.id.logo) as ImageView? ?: return@run
            // The root itself must be this custom layout, otherwise the cast throws; it is passed
            // to PodcastState as both the root and the motion layout.
            val motionLayout = view as SingleViewTouchableMotionLayout
            missingId = R.id.next
            val next = ViewBindings.findChildViewById<View>(view, R.id.next) as ImageView? ?: return@run
            missingId = R.id.playPause
            val playPause = ViewBindings.findChildViewById<View>(view, R.id.playPause) as ImageButton? ?: return@run
            missingId = R.id.playPauseMini
            val playPauseMini = ViewBindings.findChildViewById<View>(view, R.id.playPauseMini) as ImageButton? ?: return@run
            missingId = R.id.player
            ViewBindings.findChildViewById<View>(view, R.id.player) as ConstraintLayout? ?: return@run
            missingId = R.id.playerBackground
            val playerBackground = ViewBindings.findChildViewById<View>(view, R.id.playerBackground) as FrameLayout? ?: return@run
            missingId = R.id.podcast
            ViewBindings.findChildViewById<View>(view, R.id.podcast) as TextView? ?: return@run
            missingId = R.id.podcastDescription
            val podcastDescription = ViewBindings.findChildViewById<View>(view, R.id.podcastDescription) as TextView? ?: return@run
            missingId = R.id.podcastDescriptionContainer
            ViewBindings.findChildViewById<View>(view, R.id.podcastDescriptionContainer) as NestedScrollView? ?: return@run
            missingId = R.id.podcastImage
            val podcastImage = ViewBindings.findChildViewById<View>(view, R.id.podcastImage) as ImageView? ?: return@run
            missingId = R.id.podcastImageMini
            val podcastImageMini = ViewBindings.findChildViewById<View>(view, R.id.podcastImageMini) as ImageView? ?: return@run
            missingId = R.id.podcastName
            val podcastName = ViewBindings.findChildViewById<View>(view, R.id.podcastName) as TextView? ?: return@run
            missingId = R.id.podcastNameMini
            val podcastNameMini = ViewBindings.findChildViewById<View>(view, R.id.podcastNameMini) as TextView? ?: return@run
            missingId = R.id.prev
            val prev = ViewBindings.findChildViewById<View>(view, R.id.prev) as ImageView? ?: return@run
            missingId = R.id.season
            val season = ViewBindings.findChildViewById<View>(view, R.id.season) as TextView? ?: return@run
            missingId = R.id.seekBar
            val seekBar = ViewBindings.findChildViewById<View>(view, R.id.seekBar) as SeekBar? ?: return@run
            missingId = R.id.share
            val share = ViewBindings.findChildViewById<View>(view, R.id.share) as ImageButton? ?: return@run
            missingId = R.id.startTime
            val startTime = ViewBindings.findChildViewById<View>(view, R.id.startTime) as TextView? ?: return@run
            // This id comes from a different R class than the other lookups.
            missingId = com.brightcove.player.R.id.title
            val title = ViewBindings.findChildViewById<View>(view, com.brightcove.player.R.id.title) as TextView? ?: return@run
            // A non-local return from inflateBinding, possible because run is inline; it is
            // reached only when every lookup succeeded.
            return PodcastState(
                motionLayout, back15, close, closeMini,
                controllerMini, endTime, forward15, logo, motionLayout,
                next, playPause, playPauseMini, playerBackground, podcastDescription,
                podcastImage, podcastImageMini, podcastName, podcastNameMini, prev,
                season, seekBar, share, startTime, title
            )
        }
        // Reached only after a lookup returned null and ended the run block early.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = requireBinding()
        // The connector is tied to the view lifecycle, so it lives and ends with this view rather
        // than with the fragment.
        val connector = MusicConnector(view.context, viewLifecycleOwner.lifecycle)
        // The browser is read at click time, so clicks made before the connector has a browser do
        // nothing.
        val browserProvider = { connector.browser }
        // onViewCreated runs on the main thread, which always has a looper, so the non-null
        // assertion holds here.
        val handler = Handler(Looper.myLooper()!!)
        // The tracker is fetched from Koin only on the first play or pause click.
        val analyticsTracker = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<XitiTracker>() }

        binding.playPause.setOnClickListener { browserProvider()?.trackPlayPause(analyticsTracker.value) }
        binding.playPauseMini.setOnClickListener { browserProvider()?.trackPlayPause(analyticsTracker.value) }
        binding.controllerMini.setOnClickListener { showPlayer(true) }
        binding.next.setOnClickListener { browserProvider()?.seekToNext() }
        binding.prev.setOnClickListener { browserProvider()?.seekToPrevious() }
        binding.forward15.setOnClickListener { browserProvider()?.seekForward() }
        binding.back15.setOnClickListener { browserProvider()?.seekBack() }
        // Stops playback and hides the whole player instead of minimizing it.
        binding.closeMini.setOnClickListener {
            browserProvider()?.stop()
            hidePlayer(handler)
        }

        // Shares only the title text; without a current item or title the click does nothing.
        binding.share.setOnClickListener {
            val title = browserProvider()?.currentMediaItem?.mediaMetadata?.title ?: return@setOnClickListener
            val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, title.toString())
            startActivity(Intent.createChooser(intent, null))
        }

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress set from code is ignored so that it does not feed back into a seek;
                // progress and max are both in milliseconds, so dragging to 30000 seeks to 30 s.
                if (fromUser) {
                    browserProvider()?.seekTo(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        // Closing the expanded view only shrinks it to the minimized state; playback goes on.
        binding.close.setOnClickListener {
            showPlayer(false)
        }

        binding.motionLayout.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                // The mini controller is clickable only in the minimized state, so a tap on it
                // while expanded or mid-transition does not call showPlayer(true).
                binding.controllerMini.isClickable = currentId == R.id.podcast_player_minimized_state
            }

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}
            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
        })

        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                // On return to the foreground the UI is rebound right away if a browser is already
                // connected, instead of waiting for the next connector event.
                Lifecycle.Event.ON_START -> connector.browser?.let { bindPlayerState(binding, it, handler) }
                // Cancels the queued updater so no updates run while the view is stopped.
                Lifecycle.Event.ON_STOP -> handler.removeCallbacksAndMessages(null)
                else -> Unit
            }
        })

        // With no current item the player is hidden; otherwise it is shown only while playing, but
        // the state is bound either way, so a paused item updates a player that is already
        // visible.
        connector.addListener { browser ->
            if (browser.currentMediaItem == null) {
                hidePlayer(handler)
            } else {
                if (browser.isPlaying) {
                    showPlayer(playerExpanded)
                }
                bindPlayerState(binding, browser, handler)
            }
        }
    }

    /**
     * Does nothing once the view binding is gone; the transition to the chosen state lasts 250 ms.
     */
    fun showPlayer(expanded: Boolean) {
        Logger.debug(this, "TEST === PodcastPlayerFragment showPlayer $binding ${Thread.currentThread()}")
        binding?.let { p ->
            p.root.visibility = View.VISIBLE
            playerExpanded = expanded
            p.motionLayout.transitionToState(
                if (expanded) R.id.podcast_player_expanded_state else R.id.podcast_player_minimized_state,
                250
            )

            if (expanded) {
                // An extra transitionToEnd is posted to the root's queue, so it runs after the
                // work already queued on the main thread.
                p.root.post { p.motionLayout.transitionToEnd() }
            }
            // setValue must be called on the main thread, as LiveData requires.
            playerVisible.setValue(expanded)
        }
    }

    /**
     * The item bound last; metadata and artwork are reloaded only when the current item differs
     * from it by equals.
     */
    private var lastMediaItem: MediaItem? = null

    fun bindPlayerState(p: PodcastState, browser: MediaBrowser, handler: Handler) {
        val mediaItem = browser.currentMediaItem
        // A skipped item leaves the whole UI as it is, and the updater is not restarted.
        if (MediaItemUtils.isSkipped(mediaItem)) return

        // The sponsor fields are read again on every call, unlike the metadata below, which
        // changes only with the item.
        val sponsorTitle = mediaItem?.mediaMetadata?.extras?.getString(PlaybackExtras.sponsorTitleKey)
        p.title.text = sponsorTitle
        p.title.visibility = if (!sponsorTitle.isNullOrEmpty()) View.VISIBLE else View.GONE

        val sponsorLogo = mediaItem?.mediaMetadata?.extras?.getString(PlaybackExtras.sponsorLogoKey)
        val sponsorUrl = mediaItem?.mediaMetadata?.extras?.getString(PlaybackExtras.sponsorUrlKey)

        ImageUtils.loadImage(p.logo, sponsorLogo)
        // The listener is replaced on each bind and captures the URL of this item; with no URL a
        // tap does nothing.
        p.logo.setOnClickListener {
            val url = sponsorUrl ?: return@setOnClickListener
            p.root.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
        p.logo.visibility = if (!sponsorLogo.isNullOrEmpty()) View.VISIBLE else View.GONE
        // The logo can show without being tappable: an image with no URL gives a visible but
        // disabled logo.
        p.logo.isEnabled = !sponsorUrl.isNullOrEmpty()

        if (mediaItem != lastMediaItem) {
            p.podcastName.text = mediaItem?.mediaMetadata?.title
            p.podcastNameMini.text = mediaItem?.mediaMetadata?.title

            p.podcastDescription.text = mediaItem?.mediaMetadata?.description

            val imageUrl = mediaItem?.mediaMetadata?.artworkUri?.toString()
            // Glide is skipped when the activity is destroyed, since a Glide request against a
            // destroyed activity throws.
            if (!p.podcastImage.context.isActivityDestroyed()) {
                Glide.with(p.podcastImage.context)
                    .load(imageUrl)
                    .apply(RequestOptions().centerCrop().placeholder(R.drawable.ic_logo_podcast))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(p.podcastImage)
            }

            // Same artwork URI as the full image, loaded with different options for the mini view.
            val imageMiniUrl = mediaItem?.mediaMetadata?.artworkUri?.toString()
            if (!p.podcastImageMini.context.isActivityDestroyed()) {
                Glide.with(p.podcastImageMini.context)
                    .load(imageMiniUrl)
                    .apply(
                        RequestOptions()
                            .centerInside()
                            .placeholder(R.drawable.ic_logo_podcast)
                            .centerCrop()
                    )
                    .into(p.podcastImageMini)
            }

            p.season.text = mediaItem?.mediaMetadata?.artist
        }

        // Duration and seek positions share millisecond units with the seekTo call in the seek bar
        // listener.
        p.seekBar.max = browser.duration.toInt()

        // Prev and next are enabled from the playlist position each time, and the play/pause icon
        // and label follow isPlaying.
        p.prev.isEnabled = browser.hasPreviousMediaItem()
        if (browser.isPlaying) {
            p.playPause.setImageResource(R.drawable.ic_pause_episode)
            p.playPauseMini.setImageResource(R.drawable.ic_pause_episode)

            p.playPause.contentDescription = getString(R.string.podcastAriaLabel_pause)
            p.playPauseMini.contentDescription = getString(R.string.podcastAriaLabel_pause)
        } else {
            p.playPause.setImageResource(R.drawable.ic_play_episode)
            p.playPauseMini.setImageResource(R.drawable.ic_play_episode)

            p.playPause.contentDescription = getString(R.string.podcastAriaLabel_play)
            p.playPauseMini.contentDescription = getString(R.string.podcastAriaLabel_play)
        }
        p.next.isEnabled = browser.hasNextMediaItem()

        // Clears any earlier updater chain so that only the one started below stays queued.
        handler.removeCallbacksAndMessages(null)

        // The holder lets PlaybackUpdater receive a reference to itself; it is filled right after
        // construction, before run is called.
        val runnable = Ref.ObjectRef<PlaybackUpdater>()

        runnable.element = PlaybackUpdater(browser, p, this@PodcastPlayerFragment, handler, runnable)
        // The first update runs at once, not after a delay.
        runnable.element.run()

        lastMediaItem = mediaItem
    }

    /**
     * Hides the root, stops the queued updates and sets playerVisible to false; does nothing when
     * the binding is gone.
     */
    fun hidePlayer(handler: Handler) {
        Logger.debug(this, "TEST === PodcastPlayerFragment hidePlayer $binding ${Thread.currentThread()}")
        binding?.let { p ->
            p.root.visibility = View.GONE
            handler.removeCallbacksAndMessages(null)
            playerVisible.setValue(false)
        }
    }

    companion object {
        fun MediaBrowser.trackPlayPause(tracker: XitiTracker) {
            // The state is read before toggling, so the event names the action taken: a playing
            // item logs "Pause", a paused one logs "Play".
            val isPlaying = isPlaying
            togglePlayPause()
            tracker.hitClickWithDefaults(
                navigationType = NavigationType.NAVIGATION,
                click = if (isPlaying) "Pause" else "Play",
                siteLevel = 2,
                chapter1 = "Podcasts",
                chapter2 = currentMediaItem?.mediaMetadata?.title?.toString() ?: ""
            )

        }
    }
}
