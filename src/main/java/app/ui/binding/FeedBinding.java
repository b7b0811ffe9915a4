package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of a feed screen with a raisable toolbar: the header and footer shown when it is raised,
 * and the container shown when it is flat.
 */
public final class FeedBinding implements ViewBinding {
    public final View root;
    public final View toolbar;
    public final View header;
    public final View footer;
    public final ViewBinding container;

    public FeedBinding(View root, View toolbar, View header, View footer, ViewBinding container) {
        this.root = root;
        this.toolbar = toolbar;
        this.header = header;
        this.footer = footer;
        this.container = container;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
