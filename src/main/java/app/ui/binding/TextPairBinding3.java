/*
 * View binding over two text views, returning primaryView as the root and keeping secondaryView as
 * a field only.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding3 implements ViewBinding {
    public final TextView primaryView;
    public final TextView secondaryView;
    @Override
    public final View getRoot() { return this.primaryView; }

    public TextPairBinding3(TextView primaryView, TextView secondaryView) {
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }
}
