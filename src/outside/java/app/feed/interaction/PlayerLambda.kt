package app.feed.interaction

import android.content.Context
import android.os.Looper
import com.google.common.base.Preconditions
import java.util.HashMap
import kotlin.jvm.internal.Lambda

/**
 * The type code picks the action: 0 pauses and schedules auto-hide, 1 builds and returns a player,
 * any other value runs the checks in the else branch.
 */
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
                val builder = a2.s_2(context, a2.o_2(playerConfig, 4), a2.o_2(dataSourceFactory, 1))
                Preconditions.checkNotNull(playerConfig)
                Preconditions.checkNotNull(dataSourceFactory)
                // This map receives a single entry and goes into the load control as its last
                // argument.
                val targetBufferBytes = HashMap<String, Int>()
                targetBufferBytes.put(b2.j0_2.c.a, 144179200)
                val allocator = q2.f_2(true, 65536, 0)
                Preconditions.checkState(!false)
                Preconditions.checkState(!false)
                // buffer durations are validated against each other before the load control is built
                a2.j_2.a(250, 0, "bufferForPlaybackMs", "0")
                a2.j_2.a(500, 0, "bufferForPlaybackAfterRebufferMs", "0")
                a2.j_2.a(2000, 250, "minBufferMs", "bufferForPlaybackMs")
                a2.j_2.a(2000, 500, "minBufferMs", "bufferForPlaybackAfterRebufferMs")
                a2.j_2.a(45000, 2000, "maxBufferMs", "minBufferMs")
                Preconditions.checkState(!false)
                a2.j_2.a(8000, 0, "backBufferDurationMs", "0")
                // toInt keeps only the low 32 bits, so a total above Int.MAX_VALUE wraps.
                val targetBufferSize = this.playerView.totalMemory.toInt()
                Preconditions.checkState(!false)
                Preconditions.checkState(!false)
                Preconditions.checkState(!false)
                // This receives the same durations validated above, with 2000 and 45000 each
                // passed twice, so a changed duration must change in both places.
                val loadControl = a2.j_2(allocator, 2000, 2000, 45000, 45000, 250, 250, 500, 500, targetBufferSize,
                    true, true, 8000, true, targetBufferBytes)
                // The same state check on the builder runs before each assignment to it, so all
                // assignments must come before builder.a().
                Preconditions.checkState(!builder.C)
                Preconditions.checkNotNull(loadControl)
                builder.f = a2.o_2(loadControl, 0)
                val mainLooper: Looper = this.playerView.context.mainLooper
                Preconditions.checkState(!builder.C)
                Preconditions.checkNotNull(mainLooper)
                builder.i = mainLooper
                return builder.a()
            }
            else -> {
                // Both conditions can hold, in which case pausePlayback runs twice.
                if(this.playerView.touchExplorationEnabled) {
                    this.playerView.pausePlayback(false, true)
                }
                if(this.playerView.paused) {
                    this.playerView.pausePlayback(false, true)
                    this.playerView.scheduleAutoHide()
                }
            }
        }
        // Types 0 and other return Unit; only type 1 returns a value.
        return Unit
    }
}
