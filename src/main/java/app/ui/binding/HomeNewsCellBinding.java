/*
 * Holds one home news cell: a background image, an icon, a tag text and a title, under a
 * constraint layout root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of its layout: the root and the views its cell reads. */
public final class HomeNewsCellBinding implements ViewBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final android.widget.ImageView background;

    @NonNull
    public final android.widget.ImageView icon;

    @NonNull
    public final android.widget.TextView tag;

    @NonNull
    public final android.widget.TextView title;

    /**
     * The arguments are stored in declared order with no lookups, so the caller must pass each
     * view in its right slot. background and icon are both ImageViews, and tag and title are both
     * TextViews, so swapping either pair still compiles.
     */
    public HomeNewsCellBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.ImageView background, @NonNull android.widget.ImageView icon, @NonNull android.widget.TextView tag, @NonNull android.widget.TextView title) {
        this.rootView = rootView;
        this.background = background;
        this.icon = icon;
        this.tag = tag;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
