/*
 * Binds a media overlay's placeholder, zoomable image and progress bar to MediaBindingBase, taking
 * the views as constructor arguments rather than from an array. Its viewIndexes numbers six ids 1
 * through 6, one of them from another package's R class. dirtyFlags starts at 0, so C returns
 * false until D sets it to 1; z clears it, and all three use this object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import com.galvimex.androlandgarros.R;
import com.galvimex.dradato.ui.views.media.TouchImageView;

public final class MediaOverlayBinding extends MediaBindingBase  {
  @SuppressWarnings("unused")
  public static final SparseIntArray viewIndexes;
  static {
    viewIndexes = new SparseIntArray();
    viewIndexes.put(R.id.image, 1);
    viewIndexes.put(R.id.bottomGradient, 2);
    viewIndexes.put(R.id.loader, 3);
    viewIndexes.put(com.brightcove.player.R.id.text, 4);
    viewIndexes.put(R.id.guideline5, 5);
    viewIndexes.put(R.id.guideline6, 6);
   }

  public long dirtyFlags;

  @SuppressWarnings("unused")
  public MediaOverlayBinding(final androidx.databinding.DataBindingComponent component, final View root, final View placeholder,
      final TouchImageView image, final ContentLoadingProgressBar progressBar) {
    super(component, root, placeholder, image, progressBar);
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
