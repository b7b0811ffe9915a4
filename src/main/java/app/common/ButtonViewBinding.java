package app.common;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of an included button layout; kind tells which layout it was made for.
 */
public final class ButtonViewBinding implements ViewBinding {
    public final int kind;

    @NonNull
    public final View rootView;

    @NonNull
    public final View button;

    public ButtonViewBinding(int kind, @NonNull View rootView, @NonNull View button) {
        this.kind = kind;
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
