/*
 * Binds the home screen's app bar, toolbar, pull-to-refresh layout and list to final fields. bind
 * looks each one up in turn under the given root and either returns a complete binding or throws,
 * so a caller never holds one with a view missing. The private constructor leaves bind as the only
 * way to build one.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.androlandgarros.R;
import com.galvimex.dradato.ui.views.toolbar.RgToolbar;
import com.google.android.material.appbar.AppBarLayout;

/**
 * View binding of home_fragment: the app bar with its toolbar, and the refreshable list of home cells.
 */
public final class HomeFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final RgToolbar toolbar;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Stores the views as given; only bind calls it, after checking that each one was found.
     */
    private HomeFragmentBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull RgToolbar toolbar,
            @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Binds an inflated home_fragment; a missing view throws with its id's name. */
    @NonNull
    public static HomeFragmentBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so when one fails it still holds that view's id
        // and the message names the first missing view: a missing toolbar leaves id at
        // R.id.toolbar.
        int id = R.id.appBarLayout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout != null) {
            id = R.id.toolbar;
            RgToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                id = R.id.swipeRefreshLayout;
                SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
                if (swipeRefreshLayout != null) {
                    id = R.id.recyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        // The root itself is cast, not looked up, so a root of any class other
                        // than LinearLayout throws a ClassCastException instead of the message
                        // below.
                        return new HomeFragmentBinding((LinearLayout) rootView, appBarLayout, toolbar, swipeRefreshLayout, recyclerView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
