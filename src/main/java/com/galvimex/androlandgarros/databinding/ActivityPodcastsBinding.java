/*
 * Wraps an already inflated activity_podcasts root and exposes its tab row, pager and fragment
 * container as fields. bind, which takes the root view, is the only way to get an instance, and
 * getRoot hands that same view back.
 */
package com.galvimex.androlandgarros.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galvimex.androlandgarros.R;
import com.google.android.material.tabs.TabLayout;

/** The views of activity_podcasts: the season tabs over their pages, and the player over both. */
public final class ActivityPodcastsBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final FragmentContainerView fragmentContainer;

    private ActivityPodcastsBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // Each view is looked up once here, searching the whole tree under the root, so later
        // reads of the fields cost no further lookups.
        this.tabs = rootView.findViewById(R.id.tabs);
        this.viewPager = rootView.findViewById(R.id.viewPager);
        this.fragmentContainer = rootView.findViewById(R.id.fragmentContainer);
    }

    @NonNull
    public static ActivityPodcastsBinding bind(@NonNull View rootView) {
        return new ActivityPodcastsBinding(rootView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
