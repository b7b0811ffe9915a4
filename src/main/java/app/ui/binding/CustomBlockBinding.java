/*
 * Holds a card cell's views: a background image and two text lines inside a MaterialCardView root,
 * each stored once in a final field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of its layout: the root and the views its cell reads. */
public final class CustomBlockBinding implements ViewBinding {
    @NonNull
    public final android.widget.ImageView background;

    @NonNull
    public final android.widget.TextView firstLine;

    @NonNull
    public final android.widget.TextView secondLine;

    @NonNull
    public final com.google.android.material.card.MaterialCardView rootView;

    /**
     * Unlike the other bindings here, the root comes last, so callers must pass the card after the
     * three child views.
     */
    public CustomBlockBinding(@NonNull android.widget.ImageView background, @NonNull android.widget.TextView firstLine, @NonNull android.widget.TextView secondLine, @NonNull com.google.android.material.card.MaterialCardView rootView) {
        this.background = background;
        this.firstLine = firstLine;
        this.secondLine = secondLine;
        this.rootView = rootView;
    }

    /**
     * Returns the card itself as the view to attach.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
