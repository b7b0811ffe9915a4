/*
 * View binding over two text views; getRoot returns labelView, and secondaryLabelView is only
 * held.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LabelPairBinding implements ViewBinding {
    public final TextView labelView;
    public final TextView secondaryLabelView;
    @Override
    public final View getRoot() { return this.labelView; }

    public LabelPairBinding(TextView labelView, TextView secondaryLabelView) {
        this.labelView = labelView;
        this.secondaryLabelView = secondaryLabelView;
    }
}
