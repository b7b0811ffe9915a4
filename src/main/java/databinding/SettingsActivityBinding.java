/*
 * Holds the settings screen's root and fragment container views, handed in through the public
 * constructor; it looks nothing up itself.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_settings, whose root is itself the container of the settings fragment.
 */
public final class SettingsActivityBinding implements ViewBinding {
    @NonNull
    public final FragmentContainerView rootView;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    public SettingsActivityBinding(@NonNull FragmentContainerView rootView, @NonNull FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    /**
     * Declared to return View, so callers get the root without its FragmentContainerView type and
     * must use rootView for that.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
