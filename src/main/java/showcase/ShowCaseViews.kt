/*
 * Builds the players tutorial's favourite-button showcase from a live highlight rectangle,
 * converted to the bounds the tutorial util draws at.
 */
package showcase

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.galvimex.dradato.ui.tutorial.players.TutorialPlayersUtil
import com.galvimex.dradato.ui.tutorial.players.TutorialPlayersViewModel.FavoriteViewBounds
import com.galvimex.dradato.ui.tutorial.players.TutorialPlayersViewModel.Highlight
import me.toptas.fancyshowcase.FancyShowCaseView

/** The players tutorial's showcases. */
object ShowCaseViews {

    /** The favourite-button showcase, following the highlighted rectangle while it is shown. */
    @Suppress("UNCHECKED_CAST")
    fun createFavoritesView(highlight: LiveData<Highlight?>, activity: AppCompatActivity): FancyShowCaseView {
        // Worked example: a rectangle with left 10, top 20, right 110 and bottom 70 gives bounds
        // top 20, left 10, height 50, width 100; a null rectangle stays null.
        val bounds = highlight.map { rect ->
            rect?.let { FavoriteViewBounds(it.top, it.left, it.bottom - it.top, it.right - it.left) }
        }
        // The cast only changes the static type; a null rectangle still emits null bounds.
        return TutorialPlayersUtil.showTutorialCaseFavoritePlayer(bounds as LiveData<FavoriteViewBounds>, activity)
    }
}
