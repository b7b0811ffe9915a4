/*
 * Holds a single image view through ImageBinding and tracks a dirty flag under this object's lock.
 * dirtyFlags starts at 0, so C returns false until D sets it to 1; z clears it again. D calls G
 * only after leaving the synchronized block.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.galvimex.androlandgarros.R;

public final class ImageOnlyBinding extends ImageBinding  {
  public static final SparseIntArray viewIndexes;
  static {
    viewIndexes = new SparseIntArray();
    viewIndexes.put(R.id.image, 1);
   }

  public long dirtyFlags;

  @SuppressWarnings("unused")
  public ImageOnlyBinding(final androidx.databinding.DataBindingComponent component, final View root, final ImageView image) {
    super(component, root, image);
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
