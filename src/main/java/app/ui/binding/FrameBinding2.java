package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import m5.a_2;

/**
 * Single-view binding: rootFrame is both the only field and the root.
 */
public final class FrameBinding2 implements a_2 {
    public final FrameLayout rootFrame;
    @Override
    public final View getRoot() { return this.rootFrame; }

    public FrameBinding2(FrameLayout rootFrame) {
        this.rootFrame = rootFrame;
    }
}
