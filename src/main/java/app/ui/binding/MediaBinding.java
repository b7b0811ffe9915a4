/*
 * Binds a zoomable image and a loading indicator to MediaBindingBase fields, taking them from an
 * array whose positions follow viewIndexes. The constructor ends with D, so a new binding starts
 * with dirtyFlags at 1. C, D and z access dirtyFlags only under this object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.ContentLoadingProgressBar;

import com.galvimex.androlandgarros.R;
import com.galvimex.dradato.ui.views.media.TouchImageView;

public final class MediaBinding extends MediaBindingBase  {
  @SuppressWarnings("unused")
  public static final SparseIntArray viewIndexes;
  static {
    viewIndexes = new SparseIntArray();
    viewIndexes.put(R.id.image, 1);
    viewIndexes.put(R.id.loader, 2);
   }

  public final FrameLayout container;
  public long dirtyFlags = -1;

  public MediaBinding(final View root) {
    // 3 slots: slot 0 for the container plus image at 1 and loader at 2.
    this(root, x0.e_2.F(root, 3, null, viewIndexes));
  }

  private MediaBinding(final View root, final Object[] bindings) {
    // placeholder is passed as null, so it is always null on this binding; the loader at slot 2
    // becomes progressBar.
    super(null, root, null, (TouchImageView) bindings[1], (ContentLoadingProgressBar) bindings[2]);
    container = (FrameLayout) bindings[0];
    container.setTag(null);
    H(root);
    D();
  }

  @Override
  public boolean C() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void D() {
    synchronized (this) {
        dirtyFlags = 0x1L;
    }
    G();
  }

  @Override
  public void z() {
    synchronized (this) {
        dirtyFlags = 0L;
    }
  }
}
