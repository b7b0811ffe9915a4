package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import m5.a_2;

/**
 * getRoot returns headerView; secondaryHeaderView is reachable only through its field.
 */
public final class HeaderPairBinding implements a_2 {
    public final TextView headerView;
    public final TextView secondaryHeaderView;
    @Override
    public final View getRoot() { return this.headerView; }

    public HeaderPairBinding(TextView headerView, TextView secondaryHeaderView) {
        this.headerView = headerView;
        this.secondaryHeaderView = secondaryHeaderView;
    }
}
