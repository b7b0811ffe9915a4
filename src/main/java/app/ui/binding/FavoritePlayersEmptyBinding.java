/*
 * Holds the views of the empty favourite players state: a background image, a text and a button,
 * with the constraint layout root that getRoot returns.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of its layout: the root and the views its cell reads. */
public final class FavoritePlayersEmptyBinding implements ViewBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final android.widget.ImageView background;

    @NonNull
    public final app.common.ButtonViewBinding buttonBinding;

    @NonNull
    public final android.widget.TextView text;

    /**
     * The fields are final and set only here, so the binding keeps the same four objects for its
     * whole life; buttonBinding is a nested binding, not a view.
     */
    public FavoritePlayersEmptyBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.ImageView background, @NonNull app.common.ButtonViewBinding buttonBinding, @NonNull android.widget.TextView text) {
        this.rootView = rootView;
        this.background = background;
        this.buttonBinding = buttonBinding;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
