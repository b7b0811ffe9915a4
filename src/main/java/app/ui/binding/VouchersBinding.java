package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.galvimex.dradato.ui.views.toolbar.RgToolbar;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding of layout/activity_vouchers: the app bar with its toolbar over the vouchers fragment's
 * container.
 */
public final class VouchersBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppBarLayout appBarLayout;
    public final FrameLayout fragmentContainer;
    public final RgToolbar toolbar;

    public VouchersBinding(LinearLayout root, AppBarLayout appBarLayout, FrameLayout fragmentContainer, RgToolbar toolbar) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
