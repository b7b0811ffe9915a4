/*
 * Runs one of three player-view actions, chosen by type. Type 0 marks the view paused and
 * schedules its auto-hide. Type 1 builds an ExoPlayer from the view's context, config and data
 * source factory, with a tuned load control. Any other type pauses playback when touch exploration
 * is on or the view is already paused. Only type 1 returns a player; the others return Unit.
 */
package app.feed.interaction

import android.content.Context
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.upstream.DefaultAllocator
import com.google.common.base.Preconditions
import kotlin.jvm.internal.Lambda

class PlayerLambda(
    val playerView: StoryPlayerView,
    val type: Int,
) : Lambda<Any>(0), Function0<Any> {
    public override operator fun invoke(): Any {
        when(this.type) {
            0 -> {
                // the current time is read but not kept
                System.currentTimeMillis()
                this.playerView.paused = true
                this.playerView.scheduleAutoHide()
            }
            1 -> {
                val context: Context = this.playerView.appContext
                val playerConfig = this.playerView.playerConfig
                val dataSourceFactory = this.playerView.dataSourceFactory
                val builder = ExoPlayer.Builder(context, playerConfig, dataSourceFactory)
                Preconditions.checkNotNull(playerConfig)
                Preconditions.checkNotNull(dataSourceFactory)
                // The target buffer size is the view's totalMemory converted to Int; because time
                // is prioritized over size below, the duration limits win when the two disagree.
                val targetBufferSize = this.playerView.totalMemory.toInt()
                // The builder checks the buffer durations against each other: 250 and 500 ms to
                // start and restart playback, at most 2 s of minimum buffer under 45 s of maximum.
                val loadControl = DefaultLoadControl.Builder()
                    .setAllocator(DefaultAllocator(true, 65536))
                    .setBufferDurationsMs(2000, 45000, 250, 500)
                    .setTargetBufferBytes(targetBufferSize)
                    .setPrioritizeTimeOverSizeThresholds(true)
                    .setBackBuffer(8000, true)
                    .build()
                builder.setLoadControl(loadControl)
                // Binding the player to the main looper means the player must then be used from
                // the main thread.
                builder.setLooper(this.playerView.context.mainLooper)
                return builder.build()
            }
            else -> {
                if(this.playerView.touchExplorationEnabled) {
                    this.playerView.pausePlayback(false, true)
                }
                // When touch exploration is on and the view is paused, pausePlayback runs twice,
                // once in each check.
                if(this.playerView.paused) {
                    this.playerView.pausePlayback(false, true)
                    this.playerView.scheduleAutoHide()
                }
            }
        }
        return Unit
    }
}
