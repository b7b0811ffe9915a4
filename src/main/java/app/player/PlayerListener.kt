/*
 * Translates media3 player callbacks into work for one of two targets picked by kind. A kind-0
 * listener only runs its callback on isPlaying, metadata and playback state changes. A kind-1
 * listener keeps a StoryPlayerView in step with playback. It updates the chapter progress bar and
 * applies a pending seek, and it toggles the poster and loading bar as the player buffers, starts
 * and renders. At the end it auto-advances or shows controls, and it reports play metrics and
 * errors through the view's feed listener. The view's active, initialized and seekHandled flags
 * and its hideRunnable are written across several of these callbacks, so their order matters.
 */
package app.player

import android.view.View
import app.feed.interaction.StoryPlayerView
import app.model.StoryNavigation
import app.stories2.StoryActionRunnable
import app.stories2.StoryFeedView
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import com.telverio.androidsdk.internal.data.model.StoryOrChapterExitReason
import androidx.media3.common.Player.Commands as PlayerCommands
import androidx.media3.common.text.Cue
import androidx.media3.datasource.HttpDataSource
import androidx.media3.common.VideoSize
import androidx.media3.common.Timeline
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.PlaybackException
import androidx.media3.common.DeviceInfo
import androidx.media3.common.AudioAttributes
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Tracks
import androidx.media3.common.Metadata
import androidx.media3.common.MediaMetadata
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.text.CueGroup

/**
 * One listener serves several roles, chosen by kind. Kind 0 wraps a no-arg callback, kind 1 drives a
 * StoryPlayerView. target must match the kind's expected type, or the casts throw.
 */
class PlayerListener(val target: Any, val kind: Int) : androidx.media3.common.Player.Listener {
    /**
     * Kind 0 ignores event batches; kind 1 refreshes the chapter progress bar and applies a
     * pending seek, but only when the batch contains event 7.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        when (this.kind) {
            0 -> return
            1 -> {
                val view = target as StoryPlayerView
                if (events.containsAny(7)) {
                    view.chapterProgressBar.update()
                    val seekPosition = view.seekPosition
                    // A seekPosition of -1 means no pending seek; seekHandled is set after seeking
                    // so later batches don't seek to the same position again.
                    if (seekPosition != -1L && !view.seekHandled) {
                        player.seekTo(seekPosition)
                        view.seekHandled = true
                    }
                }
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        when (this.kind) {
            // Runs on both true and false, so the callback alone can't tell starting from
            // stopping.
            0 -> (target as () -> Unit).invoke()
            1 -> {
                val view = target as StoryPlayerView
                if (isPlaying) {
                    val activeListener = view.getFeedListener()
                    if (activeListener != null) {
                        val feedView = activeListener as StoryFeedView
                        // activeStoryId is read as a start time in milliseconds. When isPaused is
                        // false, the elapsed time is tracked once and isPaused is then set to
                        // true. Example: activeStoryId 1000 and now 4000 report 3000; an
                        // activeStoryId of 0, or one later than now, reports 0.
                        if (!feedView.isPaused) {
                            val endTime = System.currentTimeMillis()
                            val startTime = feedView.activeStoryId
                            feedView.trackMetric(
                                JOINTrackingEvent.EVENT_WATCH_METRIC_VIDEO_PLAYED,
                                if (startTime <= endTime && startTime != 0L) endTime - startTime else 0L
                            )
                            feedView.isPaused = true
                        }
                    }
                    // active is set by onRenderedFirstFrame, and initialized marks a frame
                    // rendered while not playing. Either flag hides the poster as playback starts,
                    // and initialized is cleared so it is used only once.
                    if (view.active || view.initialized) {
                        view.posterView.visibility = View.GONE
                        view.initialized = false
                    }
                }
            }
        }
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        when (kind) {
            0 -> (target as () -> Unit).invoke()
        }
    }

    /**
     * Kind 0 runs its callback for every state; kind 1 updates the story view; other kinds return
     * at once.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        val kind = this.kind
        val target = this.target
        if (kind != 0) {
            if (kind == 1) {
                val view = target as StoryPlayerView
                val handler = view.mainHandler
                // view.scaleMode is used to remember the most recent playback state.
                if (playbackState == view.scaleMode) {
                } else {
                    view.scaleMode = playbackState
                }
                // State 4 resets the chapter index, pauses, and marks the story viewed. Without
                // touch exploration, the feed then moves to the next page and records completion;
                // with it, the controls are shown instead.
                if (playbackState == 4) {
                    view.chapterProgressBar.updateChapterIndex(-1)
                    view.pausePlayback(false, true)
                    val feedListener = view.getFeedListener()
                    if (feedListener != null) {
                        (feedListener as StoryFeedView).markCurrentStoryViewed()
                    }
                    if (!view.touchExplorationEnabled) {
                        val exitListener = view.getFeedListener()
                        if (exitListener != null) {
                            (exitListener as StoryFeedView).nextPageOrClose(StoryNavigation.NEXT, StoryOrChapterExitReason.AUTO_ADVANCE)
                        }
                        val trackingListener = view.getFeedListener()
                        if (trackingListener != null) {
                            trackingListener.trackEvent(JOINTrackingEvent.EVENT_STORY_COMPLETED, emptyMap())
                        }
                    } else {
                        view.animateControls(true)
                    }
                }
                // Any pending delayed runnable is cancelled on every state change, so a runnable
                // posted for an earlier state can't act after the state moves on.
                handler.removeCallbacks(view.hideRunnable)
                if ((StoryPlayerView.getPlayerOf(view) as Player).isPlaying) {
                    view.loadingBar.visibility = View.GONE
                } else if (playbackState == 2 || playbackState == 1) {
                    // When not playing in state 1 or 2, a StoryActionRunnable is posted 500 ms
                    // later and stored in hideRunnable so the next state change can cancel it. In
                    // any other non-playing state, the loading bar is hidden at once.
                    view.hideRunnable = StoryActionRunnable(view, 8).also {
                        handler.postDelayed(it, 500)
                    }
                } else {
                    view.loadingBar.visibility = View.GONE
                }
                // Until the first frame is rendered (active is false), states 1 to 3 keep the
                // poster visible.
                if ((playbackState == 1 || playbackState == 2 || playbackState == 3) && !view.active) {
                    view.posterView.visibility = View.VISIBLE
                }
                return
            } else {
                return
            }
        }
        (target as () -> Unit).invoke()
    }

    /**
     * Kind 1 gives up audio focus for stories with sound, then logs and tracks the error through
     * eventLogger and the feed listener.
     */
    override fun onPlayerError(error: PlaybackException) {
        when (this.kind) {
            0 -> return
            1 -> {
                val cause = error.cause
                val player = target as StoryPlayerView
                val story = player.currentStory
                if (story != null && story.hasSound) {
                    player.abandonAudioFocus()
                }
                val event: JOINTrackingEvent
                // Every error logs EVENT_STORY_ERROR. The tracked code is responseCode for
                // HttpDataSource.InvalidResponseCodeException, which is tested inside this HttpDataSource.HttpDataSourceException branch. Other
                // DataSourceErrors use errorCode.
                if (cause is HttpDataSource.HttpDataSourceException) {
                    if (cause is HttpDataSource.InvalidResponseCodeException) {
                        event = JOINTrackingEvent.EVENT_STORY_ERROR
                        val message = cause.responseMessage
                        player.eventLogger(event, null, message)
                        val feedListener = player.getFeedListener()
                        if (feedListener != null) {
                            val code = cause.responseCode
                            (feedListener as StoryFeedView).trackEvent(event, mapOf("story_error_code" to code, "story_error_message" to message))
                        }
                        if (player.getFeedListener() != null) {
                            return
                        }
                        return
                    }
                    // Other HttpDataSourceException causes track their reason as the code.
                    event = JOINTrackingEvent.EVENT_STORY_ERROR
                    player.eventLogger(event, null, cause.message)
                    val feedListener = player.getFeedListener()
                    if (feedListener != null) {
                        (feedListener as StoryFeedView).trackEvent(event, mapOf("story_error_code" to cause.reason, "story_error_message" to cause.message))
                    }
                    if (player.getFeedListener() != null) {
                        return
                    }
                    return
                }
                // Non-HTTP or missing causes track code -1. The tracked message falls back to an
                // empty string, while eventLogger receives cause?.message, which may be null.
                event = JOINTrackingEvent.EVENT_STORY_ERROR
                player.eventLogger(event, null, cause?.message)
                val feedListener = player.getFeedListener()
                if (feedListener != null) {
                    val code = -1
                    val message = cause?.message ?: ""
                    (feedListener as StoryFeedView).trackEvent(event, mapOf("story_error_code" to code, "story_error_message" to message))
                }
                if ((player.getFeedListener() == null || cause == null)) {
                    return
                } else {
                    return
                }
            }
            else -> return
        }
    }

    /**
     * Marks the view active. If the player is already playing, the poster is hidden now; otherwise
     * initialized is set so that onIsPlayingChanged hides the poster when playback starts.
     */
    override fun onRenderedFirstFrame() {
        when (this.kind) {
            0 -> return
            1 -> {
                val view = target as StoryPlayerView
                view.active = true
                if ((StoryPlayerView.getPlayerOf(view) as Player).isPlaying) {
                    view.posterView.visibility = View.GONE
                    view.initialized = false
                } else {
                    view.initialized = true
                }
            }
            else -> return
        }
    }

    /**
     * Every callback from here on is empty for all kinds.
     */
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

    override fun onAudioSessionIdChanged(audioSessionId: Int) {}

    override fun onAvailableCommandsChanged(availableCommands: PlayerCommands) {}

    override fun onCues(cueGroup: List<Cue>) {}

    override fun onCues(cueGroup: CueGroup) {}

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}

    override fun onIsLoadingChanged(isLoading: Boolean) {}

    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

    override fun onMetadata(metadata: Metadata) {}

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onPlayerErrorChanged(error: PlaybackException?) {}

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onPositionDiscontinuity(positionInfo: Player.PositionInfo, positionInfo2: Player.PositionInfo, reason: Int) {}

    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

    override fun onTracksChanged(tracks: Tracks) {}

    override fun onVideoSizeChanged(videoSize: VideoSize) {}

    override fun onVolumeChanged(volume: Float) {}
}
