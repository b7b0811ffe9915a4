package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telverio.androidsdk.ui.BubbleTriggerView;

/**
 * The views of layout media_list_all_fragment, the news tab's stories page: the story bubbles and
 * the media list in one scroll view, and the back-to-top button. The root is also kept as
 * container, whose top margin follows the app bar.
 */
public final class ContainerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FloatingActionButton backToTopBtn;
    @NonNull
    public final BubbleTriggerView bubbleStories;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    public ContainerBinding(@NonNull FrameLayout rootView, @NonNull FloatingActionButton backToTopBtn,
            @NonNull BubbleTriggerView bubbleStories, @NonNull FrameLayout container, @NonNull RecyclerView recyclerView,
            @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.backToTopBtn = backToTopBtn;
        this.bubbleStories = bubbleStories;
        this.container = container;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
