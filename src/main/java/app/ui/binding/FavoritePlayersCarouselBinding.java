/*
 * Holds the favourite players strip: its title, the recycler view that lists the players, and a
 * button. getRoot returns the LinearLayoutCompat root for ViewBinding callers.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of its layout: the root and the views its cell reads. */
public final class FavoritePlayersCarouselBinding implements ViewBinding {
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat rootView;

    /**
     * The button is held as its binding object rather than as a view, so its views are reached
     * through that object.
     */
    @NonNull
    public final app.common.ButtonViewBinding buttonBinding;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView title;

    public FavoritePlayersCarouselBinding(@NonNull androidx.appcompat.widget.LinearLayoutCompat rootView, @NonNull app.common.ButtonViewBinding buttonBinding, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull android.widget.TextView title) {
        this.rootView = rootView;
        this.buttonBinding = buttonBinding;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
