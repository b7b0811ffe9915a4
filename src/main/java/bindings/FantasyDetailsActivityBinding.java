/*
 * Holds the fantasy game screen's views in public final fields, passed in already found. getRoot
 * returns the same ConstraintLayout as the public root field.
 */
package bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.feelingsports.android.FSFullGame;
import com.galvimex.dradato.ui.views.toolbar.RgToolbar;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding of layout/activity_gaming_fantasy_details: the app bar with its toolbar over the fantasy
 * game view.
 */
public final class FantasyDetailsActivityBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppBarLayout appbar;
    public final FSFullGame fsFullGame;
    public final RgToolbar toolbar;

    /**
     * Only stores the views it is given and checks none of them, so a null passes through to its
     * field.
     */
    public FantasyDetailsActivityBinding(ConstraintLayout root, AppBarLayout appbar, FSFullGame fsFullGame, RgToolbar toolbar) {
        this.root = root;
        this.appbar = appbar;
        this.fsFullGame = fsFullGame;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
