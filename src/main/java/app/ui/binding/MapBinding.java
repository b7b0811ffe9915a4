/*
 * getRoot returns the FrameLayout root. The background image and the text view used as a button
 * are set once in the constructor and never changed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout/in_stadia_home_map_cell: the map picture and its button.
 */
public final class MapBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView background;
    public final TextView button;

    public MapBinding(FrameLayout root, ImageView background, TextView button) {
        this.root = root;
        this.background = background;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
