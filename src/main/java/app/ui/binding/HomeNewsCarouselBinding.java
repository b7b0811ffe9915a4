/*
 * Holds the home news carousel's ViewPager2, RecyclerView and TabLayout under a root typed only as
 * ViewGroup, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of its layout: the root and the views its cell reads. */
public final class HomeNewsCarouselBinding implements ViewBinding {
    /**
     * Typing the root as ViewGroup lets any container layout serve as root; a caller that needs a
     * specific type must cast.
     */
    @NonNull
    public final android.view.ViewGroup rootView;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    public HomeNewsCarouselBinding(@NonNull android.view.ViewGroup rootView, @NonNull androidx.viewpager2.widget.ViewPager2 viewPager, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull com.google.android.material.tabs.TabLayout tabLayout) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
