/*
 * Handles taps on the gaming zone's two play buttons: an i of 0 picks the fantasy game and any
 * other value picks the highlight game. Each tap first sends a navigation click hit to the
 * fragment's tracker, then passes the game to GamingFragment.shareGame.
 */
package app.detail

import android.view.View
import analytics.NavigationType
import app.gaming.model.GamingSection

internal class GamingClickListener(val fragment: GamingFragment, val gamingInfo: GamingSection, val i: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (this.i) {
            0 -> {
                fragment.trackerLazy.value.hitClickWithDefaults(
                        NavigationType.NAVIGATION,
                        "jouer",
                        3,
                        "RG_Gaming_Zone",
                        gamingInfo.data?.fantasyGameId ?: ""
                )
                // Passing true as feeling makes shareGame open the fantasy details, so the fixed
                // id is used and no base URL is needed.
                fragment.shareGame("fs-fullgame", null, true)
            }
            else -> {
                fragment.trackerLazy.value.hitClickWithDefaults(
                        NavigationType.NAVIGATION,
                        "jouer",
                        3, "RG_Gaming_Zone",
                        gamingInfo.data?.highlightGameId ?: "",
                        "highlight_game"
                )
                // If the section has no data, this gets an empty id, a null base URL and a feeling
                // of false, which routes to the Fastory deep link.
                fragment.shareGame(
                        gamingInfo.data?.highlightGameId ?: "",
                        gamingInfo.data?.highlightGameBaseUrl,
                        gamingInfo.data?.highlightGameFeelingSportGame == true
                )
            }
        }
    }
}
