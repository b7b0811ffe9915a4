/*
 * View binding over two text views, with the first one returned as the layout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class CaptionPairBinding implements ViewBinding {
    public final TextView captionView;
    public final TextView secondaryCaptionView;
    /**
     * The root is always captionView; secondaryCaptionView is only held.
     */
    @Override
    public final View getRoot() { return this.captionView; }

    public CaptionPairBinding(TextView captionView, TextView secondaryCaptionView) {
        this.captionView = captionView;
        this.secondaryCaptionView = secondaryCaptionView;
    }
}
