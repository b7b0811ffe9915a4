package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.galvimex.androlandgarros.R;
import com.galvimex.dradato.ui.views.toolbar.RgToolbar;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding of layout/activity_practices: the app bar with its toolbar over the practices fragment's
 * container and the card behind it, which the fragment shows (as progressView) while the list ends on
 * the screen or is empty.
 */
public final class PracticesActivityBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppBarLayout appBarLayout;
    public final CardView background;
    public final FrameLayout fragmentContainer;
    public final RgToolbar toolbar;
    public final View progressView;

    public PracticesActivityBinding(LinearLayout root, AppBarLayout appBarLayout, CardView background,
                                    FrameLayout fragmentContainer, RgToolbar toolbar) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.background = background;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
        this.progressView = background;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
