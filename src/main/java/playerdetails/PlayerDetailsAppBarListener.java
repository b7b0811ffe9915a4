/*
 * Keeps the player details header in step with the collapsing app bar. On each offset change it
 * moves the header background, header and info container down by the scrolled distance, and hides
 * the header once the bar is fully collapsed.
 */
package playerdetails;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.PlayerDetailsBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.galvimex.dradato.ui.main.playerdatails.PlayerDetailsActivity;

public final class PlayerDetailsAppBarListener implements AppBarLayout.OnOffsetChangedListener {
    public final PlayerDetailsBindings bindings;

    public PlayerDetailsAppBarListener(PlayerDetailsBindings bindings) {
        this.bindings = bindings;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout layout, int offsetDelta) {
        int defaultValue = PlayerDetailsActivity.DEFAULT_VALUE;
        // This is the fraction collapsed: offset -150 with a range of 300 gives 0.5. A range of 0
        // produces NaN, not an exception.
        float value = ((float) Math.abs(offsetDelta)) / ((float) bindings.appBar.getTotalScrollRange());
        // Multiplying back gives the absolute offset, so 0.5 * 300 = 150 pixels of translation.
        float positiveFactor = value * ((float) bindings.appBar.getTotalScrollRange());

        bindings.headerBackground.setTranslationY(positiveFactor);

        // Hidden once the app bar is fully collapsed
        bindings.playerHeader.root.setVisibility(value == 1.0f ? 4 : 0);
        bindings.playerHeader.root.setTranslationY(positiveFactor);

        ((ConstraintLayout) bindings.playerInfo.container).setTranslationY(positiveFactor);
    }

}
