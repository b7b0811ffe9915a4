/*
 * Stores five view references passed to the constructor and exposes the root both as the public
 * root field and through getRoot, which widens it to View.
 */
package app.ui.binding;

import android.view.View;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.galvimex.dradato.ui.views.toolbar.RgToolbar;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding of layout/in_stadia_home_fragment: toolbar, pull-to-refresh and the list of cells.
 */
public final class StadiaHomeBinding implements ViewBinding {
    public final LinearLayoutCompat root;
    public final AppBarLayout appBarLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RgToolbar toolbar;

    /**
     * Arguments after the root run in field order, sorted by name, and none is checked for null.
     */
    public StadiaHomeBinding(LinearLayoutCompat root, AppBarLayout appBarLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, RgToolbar toolbar) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
