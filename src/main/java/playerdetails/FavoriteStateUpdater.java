/*
 * Receives a set of favorite ids and marks both favorite controls on the player details screen
 * selected exactly when this player's id is in the set.
 */
package playerdetails;

import android.widget.ImageView;

import app.ui.binding.PlayerDetailsBindings;

import com.galvimex.dradato.ui.main.playerdatails.PlayerDetailsActivity;

import java.util.Set;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class FavoriteStateUpdater implements Function1 {
    public final long favoriteId;
    public final PlayerDetailsBindings bindings;

    public FavoriteStateUpdater(long favoriteId, PlayerDetailsBindings playerDetailsBindings) {
        this.favoriteId = favoriteId;
        this.bindings = playerDetailsBindings;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ids are matched as decimal strings, so favoriteId 42 matches the element "42" but not a
        // Long 42. A non-Set argument throws ClassCastException.
        boolean contains = ((Set) obj).contains(String.valueOf(this.favoriteId));
        int defaultValue = PlayerDetailsActivity.DEFAULT_VALUE;
        ((ImageView) bindings.playerInfo.favoriteIcon).setSelected(contains);
        // The info icon and the header button always get the same state, so the two controls stay
        // in step.
        bindings.playerHeader.favoriteButton.setSelected(contains);
        return Unit.INSTANCE;
    }

}
