/*
 * Wraps the views of one header layout for its cell: a constraint-layout root holding a bubble
 * image, an icon and a text, each kept in a final field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of its layout: the root and the views its cell reads. */
public final class CourtHeaderContract implements ViewBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final android.widget.ImageView bubble;

    @NonNull
    public final android.widget.ImageView icon;

    @NonNull
    public final android.widget.TextView text;

    public CourtHeaderContract(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.ImageView bubble, @NonNull android.widget.ImageView icon, @NonNull android.widget.TextView text) {
        this.rootView = rootView;
        this.bubble = bubble;
        this.icon = icon;
        this.text = text;
    }

    /**
     * Widens the ConstraintLayout to View, as ViewBinding's contract declares.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
