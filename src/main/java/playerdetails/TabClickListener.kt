/*
 * Click listener that passes the clicked view and its player to onPlayerFavoriteClicked. Mode is
 * stored, but every value takes the same branch.
 */
package playerdetails

import analytics.FavoritePlayerHandler
import android.view.View
import app.model5.PlayerInfo2
import com.galvimex.dradato.ui.main.playerdatails.PlayerDetailsActivity

class TabClickListener(
    private val callback: FavoritePlayerHandler,
    private val player: PlayerInfo2,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            else -> {
                PlayerDetailsActivity.DEFAULT_VALUE
                callback.onPlayerFavoriteClicked(v, player)
            }
        }
    }
}
