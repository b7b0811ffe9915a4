/*
 * Performs a deferred UI refresh whose arguments are interpreted by kind. Kind 0 updates the draws
 * screen from its binding, fragment, view model and a lazily fetched remote config. Any other
 * value refreshes a podcast player fragment from a MediaBrowser, a Handler and a PodcastState.
 * Each branch casts its arguments directly, so callers must pass the matching types.
 */
package app.draws

import com.galvimex.dradato.ui.main.draws.DrawsFragment
import android.os.Handler
import android.view.View
import analytics.RemoteConfigRepository
import app.ui2.ViewBindingFragment
import app.ui.binding.DrawsFragmentBinding
import app.ui.binding.PodcastState
import com.galvimex.dradato.ui.podcasts.player.PodcastPlayerFragment
import draws.DrawsViewModel
import androidx.media3.session.MediaBrowser
import media.MediaItemUtils

class ViewUpdateAction(
    val target: Any,
    val owner: ViewBindingFragment<*>,
    val dependency: Any,
    val source: Any,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Draws: the tables are shown only while the "tables" feature is enabled.
            0 -> {
                val binding = target as DrawsFragmentBinding
                val fragment = owner as DrawsFragment
                val presenter = dependency as DrawsViewModel
                @Suppress("UNCHECKED_CAST")
                val tablesEnabled = (source as Lazy<RemoteConfigRepository>).value.config.isContentAvailable("tables")
                binding.viewPager.visibility = if (tablesEnabled) View.VISIBLE else View.GONE
                binding.filter.visibility = if (tablesEnabled) View.VISIBLE else View.GONE
                val placeholder = binding.itemNoData.root
                // The no-data placeholder is visible exactly when the pager and filter are hidden.
                placeholder.visibility = if (!tablesEnabled) View.VISIBLE else View.GONE
                // While the feature is off nothing is loaded, and any pending flag is left
                // untouched.
                if (tablesEnabled) {
                    // A pending update set by a match click suppresses one reload: the flag is
                    // cleared, and the draws load again only on a later invocation.
                    if (fragment.hasPendingUpdate) {
                        fragment.hasPendingUpdate = false
                    } else {
                        presenter.loadDraws(false)
                    }
                }
            }
            // Podcast player: refresh for the current media item, if there is one.
            else -> {
                val player = target as MediaBrowser
                val fragment = owner as PodcastPlayerFragment
                val handler = dependency as Handler
                val state = source as PodcastState
                // A missing or skipped current item hides the player instead of binding its state.
                if (player.currentMediaItem != null && !MediaItemUtils.isSkipped(player.currentMediaItem)) {
                    fragment.bindPlayerState(state, player, handler)
                } else {
                    fragment.hidePlayer(handler)
                }
            }
        }
    }
}
