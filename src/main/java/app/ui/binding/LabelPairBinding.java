package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import m5.a_2;

/**
 * getRoot returns labelView; secondaryLabelView is exposed only as a field.
 */
public final class LabelPairBinding implements a_2 {
    public final TextView labelView;
    public final TextView secondaryLabelView;
    @Override
    public final View getRoot() { return this.labelView; }

    public LabelPairBinding(TextView labelView, TextView secondaryLabelView) {
        this.labelView = labelView;
        this.secondaryLabelView = secondaryLabelView;
    }
}
