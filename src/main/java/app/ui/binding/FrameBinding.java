/*
 * Holds two frame containers for view binding and reports the left one as the root, so rightFrame
 * is reachable only through its field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

public final class FrameBinding implements androidx.viewbinding.ViewBinding {
  public final FrameLayout leftFrame;
  public final FrameLayout rightFrame;

  public FrameBinding(final FrameLayout leftFrame, final FrameLayout rightFrame) {
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
  }

  @Override
  public View getRoot() {
    return leftFrame;
  }
}
