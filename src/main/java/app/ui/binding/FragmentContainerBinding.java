package app.ui.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds two fragment containers; getRoot returns primaryContainer, so secondaryContainer is never
 * the root view.
 */
public final class FragmentContainerBinding implements ViewBinding {
    public final FragmentContainerView primaryContainer;
    public final FragmentContainerView secondaryContainer;
    @Override
    public final View getRoot() { return this.primaryContainer; }

    public FragmentContainerBinding(FragmentContainerView primaryContainer, FragmentContainerView secondaryContainer) {
        this.primaryContainer = primaryContainer;
        this.secondaryContainer = secondaryContainer;
    }

    /** The layout's root is its only container, as view binding makes it for a root with an id. */
    public static FragmentContainerBinding bind(View view) {
        FragmentContainerView container = (FragmentContainerView) view;
        return new FragmentContainerBinding(container, container);
    }
}
