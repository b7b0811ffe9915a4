/*
 * View binding over two text views; the first, headerView, is returned as the root, and the second
 * is only held for callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class HeaderPairBinding implements ViewBinding {
    public final TextView headerView;
    public final TextView secondaryHeaderView;
    @Override
    public final View getRoot() { return this.headerView; }

    public HeaderPairBinding(TextView headerView, TextView secondaryHeaderView) {
        this.headerView = headerView;
        this.secondaryHeaderView = secondaryHeaderView;
    }
}
