/*
 * Verifies that a players screen root holds six views (app bar, not-available text, search field,
 * tabs, toolbar and pager) and wraps them for the screen. bind looks the ids up in one loop and
 * fails at the first absent one. It then casts each found view to its field type by position.
 */
package com.galvimex.androlandgarros.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.galvimex.androlandgarros.R;
import com.galvimex.dradato.ui.views.toolbar.RgToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of layout/fragment_players_container, as the view binding generator writes it.
 */
public final class FragmentPlayersContainerBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final AppBarLayout appBarLayout;
    public final TextView notAvailable;
    public final SearchView searchView;
    public final TabLayout tabLayout;
    public final RgToolbar toolbar;
    public final ViewPager viewPager;

    private FragmentPlayersContainerBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, TextView notAvailable,
            SearchView searchView, TabLayout tabLayout, RgToolbar toolbar, ViewPager viewPager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.notAvailable = notAvailable;
        this.searchView = searchView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentPlayersContainerBinding bind(View rootView) {
        // ids and the casts below share one order: index 0 is the app bar and index 5 the pager.
        // Adding or moving an id means changing both.
        int[] ids = {R.id.appBarLayout, R.id.notAvailable, R.id.searchView, R.id.tabLayout, R.id.toolbar, R.id.viewPager};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The loop stops at the first absent id. When both searchView and toolbar are missing,
            // the message names searchView only.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // A found view of the wrong type throws ClassCastException here, which happens only after
        // every id has been found.
        return new FragmentPlayersContainerBinding((CoordinatorLayout) rootView, (AppBarLayout) views[0], (TextView) views[1],
                (SearchView) views[2], (TabLayout) views[3], (RgToolbar) views[4], (ViewPager) views[5]);
    }
}
