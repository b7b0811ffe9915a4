/*
 * Holds the no-practices cell's title and description text views under a ConstraintLayout root
 * that getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout/in_stadia_home_no_practices_cell: the message shown when no training is planned.
 */
public final class NoPracticesCellBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView description;
    public final TextView title;

    /**
     * title and description are both TextViews, so passing them swapped compiles and only shows
     * the wrong text at run time.
     */
    public NoPracticesCellBinding(ConstraintLayout root, TextView description, TextView title) {
        this.root = root;
        this.description = description;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
