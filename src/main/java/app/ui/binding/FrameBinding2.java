/*
 * View binding that wraps a single frame layout and returns it as the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding2 implements ViewBinding {
    public final FrameLayout rootFrame;
    @Override
    public final View getRoot() { return this.rootFrame; }

    public FrameBinding2(FrameLayout rootFrame) {
        this.rootFrame = rootFrame;
    }
}
