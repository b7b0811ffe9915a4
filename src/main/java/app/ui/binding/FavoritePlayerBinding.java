/*
 * Holds a favourite player cell's photo and its first and last name fields in one object whose
 * caller supplies them. getRoot exposes the constraint layout root to code written against
 * ViewBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of its layout: the root and the views its cell reads. */
public final class FavoritePlayerBinding implements ViewBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final android.widget.ImageView photo;

    @NonNull
    public final android.widget.TextView firstName;

    @NonNull
    public final android.widget.TextView lastName;

    public FavoritePlayerBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.ImageView photo, @NonNull android.widget.TextView firstName, @NonNull android.widget.TextView lastName) {
        this.rootView = rootView;
        this.photo = photo;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
