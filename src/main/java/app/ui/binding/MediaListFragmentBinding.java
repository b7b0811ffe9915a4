/*
 * All views are supplied to the constructor and stored once in final fields. getRoot returns the
 * private root typed as FrameLayout, so callers get it without a cast.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galvimex.dradato.ui.views.ParallaxContainer;
import com.galvimex.dradato.ui.views.swiperefresh.OverScrollSwipeRefreshLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The views of layout media_list_fragment, one filtered page of the news tab: the parallax header
 * image, the refreshable list and the back-to-top button. The root is also kept as container.
 */
public final class MediaListFragmentBinding implements ViewBinding {
    /**
     * rootView is private, so outside code reaches the root only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FloatingActionButton backToTopBtn;
    /**
     * container and rootView are separate parameters, so whether they are the same view depends on
     * the caller.
     */
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView image;
    @NonNull
    public final FrameLayout imageContainer;
    @NonNull
    public final ParallaxContainer parallaxContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final OverScrollSwipeRefreshLayout swipeRefreshLayout;

    /**
     * The parameter order mirrors the field order. rootView, container and imageContainer are all
     * FrameLayouts, so mixing them up still compiles.
     */
    public MediaListFragmentBinding(@NonNull FrameLayout rootView, @NonNull FloatingActionButton backToTopBtn,
            @NonNull FrameLayout container, @NonNull ImageView image, @NonNull FrameLayout imageContainer,
            @NonNull ParallaxContainer parallaxContainer, @NonNull RecyclerView recyclerView,
            @NonNull OverScrollSwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.backToTopBtn = backToTopBtn;
        this.container = container;
        this.image = image;
        this.imageContainer = imageContainer;
        this.parallaxContainer = parallaxContainer;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * Overrides getRoot with the narrower FrameLayout return type, which Java allows for an
     * overriding method.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
