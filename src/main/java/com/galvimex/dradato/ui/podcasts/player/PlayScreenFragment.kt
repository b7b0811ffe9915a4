/*
 * Runs a podcast player screen that can show as a mini bar or an expanded view, and drives a bound
 * PodcastPlayerService. openPodcast builds a SeasonState for the chosen season and hands it
 * straight to a connected service; otherwise it stores the state, starts and binds the service,
 * and serviceConnection applies it once connected. The service reports back through the
 * PlaybackCallBack methods, which refresh the views, and every change is forwarded to the host
 * activity by dispatchPlayerState as the current episode id plus a playing flag. A handler reposts
 * progressRunnable every second to refresh the seek bar and time labels; hiding, stopping or
 * destroying the fragment removes those posts. onStart connects or re-registers, onResume restores
 * the mini player, and onDestroyView unbinds.
 */
package com.galvimex.dradato.ui.podcasts.player

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import callbacks.PlaybackCallBack
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.RgApplication
import com.galvimex.dradato.ui.podcasts.PodcastStateActivityCallback
import com.galvimex.dradato.ui.podcasts.player.service.PodcastPlayerService
import helpers.RemoteConfigManager
import config.AppConfig.Podcasts.Seasons.Season
import helpers.ImageLoader
import models.Podcast
import databinding.FragmentPlayScreenBinding
import com.galvimex.dradato.utils.AppUtils
import helpers.AppState
import helpers.TimeFormatter
import helpers.ThemeColors
import helpers.XitiTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import playerstate.NewPodcast
import playerstate.PlayerState
import playerstate.SeasonState

class PlayScreenFragment : Fragment(), PlaybackCallBack, KoinComponent {
    /**
     * Non-null only from onServiceConnected until a disconnect; every service call uses a safe
     * call, so a click made while binding is still pending does nothing.
     */
    private var podcastService: PodcastPlayerService? = null
    /**
     * Guards disconnectFromService, so unbindService is only called after bindService has returned
     * true.
     */
    var bound = false
    /**
     * Set in onAttach only when the host activity implements the interface and cleared in
     * onDestroyView; while it is null, dispatchPlayerState reports nothing.
     */
    private var activityCallback: PodcastStateActivityCallback? = null
    /**
     * Assigned in onCreateView; any method that touches it before then throws, because the
     * property is lateinit.
     */
    lateinit var fragmentPlayScreenBinding: FragmentPlayScreenBinding
    /**
     * True while the user drags the seek bar, so updateProgress leaves the thumb where the finger
     * puts it.
     */
    private var seeking: Boolean = false
    /**
     * Playlist waiting for a connection: openPodcast sets it, onServiceConnected applies it when
     * the service holds no episode, and disconnectFromService clears it.
     */
    private var seasonState: SeasonState? = null

    /**
     * Koin resolves the manager lazily, on the first read through the getter below.
     */
    private val remoteConfigLazy = inject<RemoteConfigManager>()
    private val remoteConfigManager get() = remoteConfigLazy.value
    private val xitiTrackerLazy = inject<XitiTracker>()
    private val xitiTracker get() = xitiTrackerLazy.value

    /**
     * On connect this fragment registers as a playback callback. An episode the service already
     * holds is restored as the mini player; otherwise the season stored by openPodcast is started.
     * bound turns true as soon as bindService succeeds, so a binding still pending can be undone.
     */
    private val serviceConnection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // Assumes the bound service hands back its own PodcastBinder.
            val binder = service as PodcastPlayerService.PodcastBinder
            podcastService = binder.getService()
            Log.d("zzzz", "connected callback set ${requireActivity()}")
            // Registered before setPlaylist runs, so this fragment is already listening when the
            // new playlist is applied.
            podcastService?.callbacks?.add(this@PlayScreenFragment)
            // An episode the service still holds, for example after the fragment was recreated,
            // wins over the pending seasonState.
            if (podcastService?.hasPodcast() == true) {
                resumeMiniPlayer()
            } else {
                seasonState?.let { podcastService?.setPlaylist(it) }
            }
            bound = true
        }

        override fun onServiceDisconnected(className: ComponentName) {
            Log.d("zzzz", "onServiceDisconnected")
            // Only local references are dropped here; this fragment's entry in the service's
            // callbacks is left as it is.
            podcastService = null
            bound = false
        }
    }

    /**
     * A no-argument Handler uses the looper of the thread that constructs the fragment, and
     * progressRunnable runs on that looper.
     */
    private val handler = Handler()
    /**
     * One shared instance, so postDelayed and removeCallbacksAndMessages always work on the same
     * runnable.
     */
    private val progressRunnable = Runnable { updateProgress() }

    private fun connectToService() {
        Log.d("zzzz", "connectToService")
        val intent = Intent(requireContext(), PodcastPlayerService::class.java)
        // Starting the service as well as binding it keeps it running after this fragment unbinds.
        requireActivity().startService(intent)
        // True only means the binding was requested; podcastService stays null until
        // onServiceConnected is delivered later.
        bound = requireActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * fullCleanUp true clears every registered callback, false removes only this fragment's;
     * nothing happens when not bound.
     */
    private fun disconnectFromService(fullCleanUp: Boolean) {
        if (bound) {
            Log.d("zzzz", "callback removed from ${requireActivity().localClassName}")
            if (fullCleanUp) {
                podcastService?.callbacks?.clear()
            } else {
                podcastService?.callbacks?.remove(this)
            }
            requireActivity().unbindService(serviceConnection)
            podcastService = null
            seasonState = null
            bound = false
        }
    }

    /**
     * Order matters: the progress loop stops first, playback stops while the service is still
     * referenced, then unbinding nulls it, so the final dispatch reports a null id and not
     * playing.
     */
    fun hidePlayer(fullCleanUp: Boolean = false) {
        handler.removeCallbacksAndMessages(null)
        fragmentPlayScreenBinding.rootLayout.visibility = View.GONE
        podcastService?.stopPlayback()
        disconnectFromService(fullCleanUp)
        dispatchPlayerState()
    }

    /**
     * Hides the player but keeps the binding, so a later openPodcast can reuse the connected
     * service.
     */
    override fun onPlaybackStopped() {
        handler.removeCallbacksAndMessages(null)
        fragmentPlayScreenBinding.rootLayout.visibility = View.GONE
        dispatchPlayerState()
    }

    /**
     * updatePodcastViews also restarts the once-per-second progress refresh.
     */
    override fun onNewPodcast(newPodcast: NewPodcast) {
        updatePodcastViews(newPodcast.season(), newPodcast.podcast(), newPodcast.isFirst(), newPodcast.isLast())
        dispatchPlayerState()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (requireActivity() is PodcastStateActivityCallback) {
            activityCallback = requireActivity() as PodcastStateActivityCallback
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        fragmentPlayScreenBinding = FragmentPlayScreenBinding.inflate(inflater, container, false)
        fragmentPlayScreenBinding.playPauseButton.setOnClickListener(::onPlayPauseClick)
        fragmentPlayScreenBinding.miniPlayPauseButton.setOnClickListener(::onMiniPlayPauseClick)
        fragmentPlayScreenBinding.expandButton.setOnClickListener(::onExpandClick)
        fragmentPlayScreenBinding.rewindButton.setOnClickListener(::onRewindClick)
        fragmentPlayScreenBinding.forwardButton.setOnClickListener(::onForwardClick)
        fragmentPlayScreenBinding.closeButton.setOnClickListener(::onCollapseClick)
        fragmentPlayScreenBinding.linkButton.setOnClickListener(::onLinkClick)
        fragmentPlayScreenBinding.nextButton.setOnClickListener(::onNextClick)
        // previousButton is wired to onPlayButtonClick, which calls playPrevious.
        fragmentPlayScreenBinding.previousButton.setOnClickListener(::onPlayButtonClick)
        // collapseButton only moves the layout to the mini state; closeButton, through
        // onCollapseClick, hides the player and stops playback.
        fragmentPlayScreenBinding.collapseButton.setOnClickListener(::resetProgress)
        fragmentPlayScreenBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags made by the user seek; setProgress calls from updateProgress arrive
                // with fromUser false and do not seek again.
                if (fromUser) podcastService?.seekTo(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seeking = false
            }
        })

        fragmentPlayScreenBinding.shareButton.setOnClickListener(::onShareClick)
        return fragmentPlayScreenBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes pending progress posts so that updateProgress does not run after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes only this fragment's callback, leaving others registered with the service.
        disconnectFromService(false)
        activityCallback = null
        Log.d("zzzz", "onDestroyView PlayerFragment from ${requireActivity().localClassName}")
    }

    override fun onResume() {
        super.onResume()
        Log.d("zzzz", "onResume PlayerFragment from ${requireActivity().localClassName}")
        Log.d("zzzz", "onResume state ${podcastService?.hasPodcast() == true} service is $podcastService")
        // On a first start the binding is still pending here, so the layout stays hidden until
        // onServiceConnected calls resumeMiniPlayer.
        if (podcastService?.hasPodcast() == true) {
            resumeMiniPlayer()
        } else {
            fragmentPlayScreenBinding.rootLayout.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        Log.d(
                "zzzz",
                "onStart PlayerFragment from ${requireActivity().localClassName} player service exist ${podcastService != null}"
        )
        val app = (requireActivity().application as RgApplication)
        // Connects only when no service is held, app.isPodcastPlaying is true and the app is not restricted.
        // With a service still held, it re-registers this fragment as a callback.
        if (podcastService == null && app.isPodcastPlaying && !AppState.isRestricted()) {
            connectToService()
        } else {
            podcastService?.callbacks?.add(this)
        }
    }

    private fun onPlayPauseClick(view: View) = handlePlayPause()

    private fun onMiniPlayPauseClick(view: View) {
        handlePlayPause()
    }

    /**
     * Icons follow the state the service reports, which corrects the ones set when a button is
     * clicked.
     */
    override fun onPlaybackStateChanged() {
        val playing = podcastService?.isPlaying() == true
        if (playing) {
            fragmentPlayScreenBinding.playPauseButton.setImageResource(R.drawable.ic_pause_episode)
            fragmentPlayScreenBinding.miniPlayPauseButton.setImageResource(R.drawable.ic_pause_episode)
        } else {
            fragmentPlayScreenBinding.playPauseButton.setImageResource(R.drawable.ic_play_episode)
            fragmentPlayScreenBinding.miniPlayPauseButton.setImageResource(R.drawable.ic_play_episode)
        }
        dispatchPlayerState()
    }

    private fun handlePlayPause() {
        // Read before toggling, so the icons switch to the opposite state and the tracker label
        // names the action taken: "Pause" when it was playing.
        val playing = podcastService?.isPlaying() == true
        if (playing) {
            fragmentPlayScreenBinding.playPauseButton.setImageResource(R.drawable.ic_play_episode)
            fragmentPlayScreenBinding.miniPlayPauseButton.setImageResource(R.drawable.ic_play_episode)
            podcastService?.pausePlayback()
        } else {
            fragmentPlayScreenBinding.playPauseButton.setImageResource(R.drawable.ic_pause_episode)
            fragmentPlayScreenBinding.miniPlayPauseButton.setImageResource(R.drawable.ic_pause_episode)
            podcastService?.resumePlayback()
        }
        Log.d("aaaa", "handlePlayPause  data is $playing ${podcastService?.getCurrentPodcast()}")
        Log.d("aaaa", "handlePlayPause podcastStateActivityCallback $activityCallback")

        // With no current episode the click is still tracked, with an empty name.
        xitiTracker.sendClick(
                podcastService?.getCurrentPodcast()?.getName().orEmpty(),
                XitiTracker.podcastPage(),
                XitiTracker.podcastLevel2(),
                if (playing) "Pause" else "Play"
        )
    }

    private fun onExpandClick(view: View) = showRootLayout(true)

    private fun onRewindClick(view: View) {
        podcastService?.seekBackward()
    }

    private fun onForwardClick(view: View) {
        podcastService?.seekForward()
    }

    private fun onCollapseClick(view: View) = hidePlayer()

    private fun onLinkClick(view: View) {
        openRemoteLink()
    }

    private fun onNextClick(view: View) {
        // The pause icons are set whether or not playNext moved to another episode.
        podcastService?.playNext()
        fragmentPlayScreenBinding.playPauseButton.setImageResource(R.drawable.ic_pause_episode)
        fragmentPlayScreenBinding.miniPlayPauseButton.setImageResource(R.drawable.ic_pause_episode)
    }

    private fun openRemoteLink() {
        // French language picks link.fr and any other picks link.en; nothing opens if the config
        // has no podcasts, no link, or no URL for that language.
        val link = remoteConfigManager.config.podcasts?.link
        val linkUrl = when {
            AppUtils.isFrLang() -> link?.fr
            else -> link?.en
        }
        if (linkUrl != null) {
            AppUtils.openUrl(requireContext(), linkUrl)
        }
    }

    // Progress 1 shows the expanded player, 0 the mini player
    private fun showRootLayout(expanded: Boolean) {
        fragmentPlayScreenBinding.rootLayout.visibility = View.VISIBLE
        fragmentPlayScreenBinding.rootLayout.progress = if (expanded) 1f else 0f
    }

    /**
     * Asking for the episode that is already loaded either shows it expanded or toggles play and
     * pause, then returns without rebuilding the playlist.
     */
    fun openPodcast(
            season: Pair<Season, List<Podcast>>,
            podcast: Podcast,
            shouldShowExpanded: Boolean
    ) {
        val localService = podcastService
        if (localService != null && localService.hasPodcast()) {
            val currentPlayingEpisode = localService.getCurrentPodcast()
            if (currentPlayingEpisode?.getId() == podcast.getId()) {
                if (shouldShowExpanded) {
                    showRootLayout(shouldShowExpanded)
                } else {
                    if (localService.isPlaying()) {
                        localService.pausePlayback()
                    } else {
                        localService.resumePlayback()
                    }
                }
                return
            }
        }
        showRootLayout(shouldShowExpanded)
        Log.d("aaaa", "openPodcast ${podcast.getName()} from ${season.first.title}")
        // indexOfFirst yields -1 when no episode in the list has the chosen id.
        val state = SeasonState(
                season.first,
                season.second.indexOfFirst { it.getId() == podcast.getId() },
                season.second
        )
        updatePodcastViews(
                season.first,
                podcast,
                isFirst = state.index() == 0,
                isLast = state.index() == state.podcasts().size - 1
        )
        seasonState = state
        // Without a service the state waits in seasonState for onServiceConnected; a connected
        // service gets it at once.
        if (localService == null) {
            connectToService()
        } else {
            localService.setPlaylist(state)
        }
        dispatchPlayerState()
        // Still 0 while binding is pending; updateProgress resets the maximum on each tick.
        fragmentPlayScreenBinding.seekBar.max = localService?.getDuration() ?: 0
    }

    private fun updatePodcastViews(
            season: Season?,
            podcast: Podcast?,
            isFirst: Boolean,
            isLast: Boolean
    ) {
        // Returning here also skips scheduling the progress loop, so a detached fragment does not
        // restart it.
        if (season == null || podcast == null || !isAdded) return
        // Next is drawn in the disabled color on the last episode and previous on the first; only
        // the color changes, so clicks still reach the service.
        fragmentPlayScreenBinding.nextButton.setColorFilter(ThemeColors.getAttrColor(
                requireContext(),
                when {
                    isLast -> R.attr.podcasts_button_disable_color
                    else -> R.attr.podcasts_button_color
                }
        ))
        fragmentPlayScreenBinding.previousButton.setColorFilter(ThemeColors.getAttrColor(
                requireContext(),
                when {
                    !isFirst -> R.attr.podcasts_button_color
                    else -> R.attr.podcasts_button_disable_color
                }
        ))
        fragmentPlayScreenBinding.podcastNameTextView.text = podcast.getName()
        fragmentPlayScreenBinding.miniPodcastNameTextView.text = podcast.getName()
        fragmentPlayScreenBinding.podcastDescriptionTextView.text = podcast.getDescription()
        ImageLoader.load(
                fragmentPlayScreenBinding.podcastImageView,
                podcast.getImageUrl().orEmpty(),
                R.drawable.news_placeholder
        )
        ImageLoader.load(
                fragmentPlayScreenBinding.podcastImageMini,
                podcast.getImageUrl().orEmpty(),
                R.drawable.news_placeholder
        )
        fragmentPlayScreenBinding.seasonNameTextView.text = season.title
        fragmentPlayScreenBinding.seekBar.max = podcastService?.getDuration() ?: 0
        // Starts the refresh loop; updateProgress then keeps reposting itself.
        scheduleProgressUpdate()
    }

    private fun scheduleProgressUpdate() {
        handler.postDelayed(progressRunnable, 1000)
    }

    private fun resumeMiniPlayer() {
        Log.d("zzzz", "resumeMiniPlayer")
        // Always restores in the collapsed state, whatever the view showed before.
        showRootLayout(false)
        updatePodcastViews(
                podcastService?.getCurrentSeason(),
                podcastService?.getCurrentPodcast(),
                podcastService?.isFirstPodcast() == true,
                podcastService?.isLastPodcast() == true
        )
        // Both callers reach this only after hasPodcast() returned true on a non-null
        // podcastService.
        if (podcastService!!.isPlaying()) {
            fragmentPlayScreenBinding.playPauseButton.setImageResource(R.drawable.ic_pause_episode)
            fragmentPlayScreenBinding.miniPlayPauseButton.setImageResource(R.drawable.ic_pause_episode)
        } else {
            fragmentPlayScreenBinding.playPauseButton.setImageResource(R.drawable.ic_play_episode)
            fragmentPlayScreenBinding.miniPlayPauseButton.setImageResource(R.drawable.ic_play_episode)
        }
        dispatchPlayerState()
        fragmentPlayScreenBinding.seekBar.max = podcastService?.getDuration() ?: 0
    }

    // Refreshes the time labels and seek bar, then reschedules itself every second
    private fun updateProgress() {
        val podcastService = podcastService
        // With no service both values are 0, so both labels show a formatted zero and the seek bar
        // maximum is 0.
        val duration = podcastService?.getDuration()?.toLong() ?: 0L
        val progress = podcastService?.getPlaybackPosition()?.toLong() ?: 0L
        fragmentPlayScreenBinding.durationTextView.text = TimeFormatter.formatTime(duration)
        fragmentPlayScreenBinding.seekBar.max = podcastService?.getDuration() ?: 0
        fragmentPlayScreenBinding.currentTimeTextView.text = TimeFormatter.formatTime(progress)
        // Skipped while the user drags, so the thumb is not pulled back to the playback position.
        if (!seeking) fragmentPlayScreenBinding.seekBar.setProgress(progress.toInt())
        handler.postDelayed(progressRunnable, 1000)
    }

    private fun onPlayButtonClick(view: View) {
        podcastService?.playPrevious()
        fragmentPlayScreenBinding.playPauseButton.setImageResource(R.drawable.ic_pause_episode)
        fragmentPlayScreenBinding.miniPlayPauseButton.setImageResource(R.drawable.ic_pause_episode)
    }

    private fun resetProgress(view: View) {
        fragmentPlayScreenBinding.rootLayout.progress = 0f
    }

    private fun onShareClick(view: View) {
        sharePodcast()
    }

    private fun sharePodcast() {
        // Shares the episode's site URL as plain text through the system chooser; with no loaded
        // episode nothing happens.
        if (podcastService?.hasPodcast() == true) {
            // Returns silently if the service reports an active podcast but getCurrentPodcast() is
            // null.
            val episode = podcastService?.getCurrentPodcast() ?: return
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, episode.getSiteUrl())
                type = "text/plain"
            }

            val shareIntent = Intent.createChooser(sendIntent, null)
            startActivity(shareIntent)
        }
    }

    private fun dispatchPlayerState() {
        // With no service or no episode, the state carries a null id and isPlaying false.
        val isPlaying = podcastService?.isPlaying() == true
        activityCallback?.onPlayerStateChanged(
                PlayerState(
                        podcastService?.getCurrentPodcast()?.getId(),
                        isPlaying
                )
        )
    }

    companion object {
    }

}
