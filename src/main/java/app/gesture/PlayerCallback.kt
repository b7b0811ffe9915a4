package app.gesture

import media.MediaItemUtils
import android.os.Handler
import android.view.View
import app.draws.ViewUpdateAction
import app.player.PlaybackExtras.Companion.addEndedListener
import app.ui.binding.PodcastState
import com.galvimex.dradato.ui.podcasts.player.PodcastPlayerFragment

/**
 * kind selects the branch. The two public constructors differ only in argument order, which picks
 * kind 1 or 0.
 */
class PlayerCallback private constructor(
    val kind: Int,
    val fragment: PodcastPlayerFragment,
    val handler: Handler,
    val state: PodcastState
) : (androidx.media3.session.MediaBrowser) -> Unit {

    // Updates the player's visibility from the current media item
    constructor(fragment: PodcastPlayerFragment, handler: Handler, state: PodcastState) :
        this(1, fragment, handler, state)

    // Binds the player state once the browser is connected
    constructor(fragment: PodcastPlayerFragment, state: PodcastState, handler: Handler) :
        this(0, fragment, handler, state)

    override fun invoke(mediaBrowser: androidx.media3.session.MediaBrowser) {
        when (kind) {
            0 -> {
                mediaBrowser.addEndedListener(ViewUpdateAction(mediaBrowser, fragment, handler, state, 1))
                fragment.bindPlayerState(state, mediaBrowser, handler)
            }

            else -> {
                val mediaItem = mediaBrowser.getCurrentMediaItem()
                // The player is hidden when there is no current item or it is the live radio.
                // Otherwise showPlayer runs only if the motion layout isn't already visible.
                if (mediaItem != null && !MediaItemUtils.isSkipped(mediaBrowser.getCurrentMediaItem())) {
                    val rootVisible = state.motionLayout.visibility == View.VISIBLE
                    if (!rootVisible) {
                        fragment.showPlayer(false)
                    }
                } else {
                    fragment.hidePlayer(handler)
                }
            }
        }
    }
}
