/*
 * Checks that a news-tab root holds its app bar, filter tabs, toolbar and pager, then wraps them
 * in one object whose fields the screen reads. bind is the only way in. It looks the views up in a
 * fixed order and throws at the first one that is absent. Otherwise it builds the binding with the
 * root cast to CoordinatorLayout. The constructor only stores what bind found.
 */
package com.galvimex.androlandgarros.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galvimex.androlandgarros.R;
import com.galvimex.dradato.ui.views.toolbar.RgToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of layout/fragment_news, the news tab: the app bar with the toolbar and the filter
 * tabs over the pager of media lists.
 */
public final class FragmentNewsBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final AppBarLayout appBarLayout;
    public final TabLayout tabLayout;
    public final RgToolbar toolbar;
    public final ViewPager2 viewPager;

    private FragmentNewsBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, TabLayout tabLayout,
            RgToolbar toolbar, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /** Throws naming the first view of the layout that the given view does not hold. */
    public static FragmentNewsBinding bind(View rootView) {
        // missingId is set to each id just before that id is looked up, so when a lookup fails it
        // still holds the failing id. For example, with the app bar and tabs present but no
        // toolbar, it ends at R.id.toolbar and the message names the toolbar.
        int missingId = R.id.appBarLayout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, missingId);
        if (appBarLayout != null) {
            missingId = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, missingId);
            if (tabLayout != null) {
                missingId = R.id.toolbar;
                RgToolbar toolbar = ViewBindings.findChildViewById(rootView, missingId);
                if (toolbar != null) {
                    missingId = R.id.viewPager;
                    ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, missingId);
                    if (viewPager != null) {
                        // The root itself must be a CoordinatorLayout, or this cast throws
                        // ClassCastException instead of the NullPointerException below.
                        return new FragmentNewsBinding((CoordinatorLayout) rootView, appBarLayout, tabLayout, toolbar, viewPager);
                    }
                }
            }
        }
        String missingName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
