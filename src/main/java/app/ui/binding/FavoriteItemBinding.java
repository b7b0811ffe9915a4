/*
 * Binds a favorite row's views to the ItemBindingBase fields, taking them from an array whose
 * positions follow viewIndexes. dirtyFlags is read and written only under this object's lock: D
 * sets it to 1 and calls G, z clears it, and C reports whether it is nonzero. The constructor ends
 * with D, so a new binding starts dirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.androlandgarros.R;

public final class FavoriteItemBinding extends ItemBindingBase  {
  @SuppressWarnings("unused")
  public static final SparseIntArray viewIndexes;
  static {
    viewIndexes = new SparseIntArray();
    viewIndexes.put(R.id.image, 1);
    viewIndexes.put(R.id.flag, 2);
    viewIndexes.put(R.id.verticalDivider, 3);
    viewIndexes.put(R.id.name, 4);
    viewIndexes.put(R.id.favorite, 5);
    viewIndexes.put(R.id.horizontalDivider, 6);
   }

  public final FrameLayout container;
  public long dirtyFlags = -1;

  public FavoriteItemBinding(final View root) {
    // 7 array slots: slot 0 for the container plus the six ids numbered 1 to 6 above.
    this(root, x0.e_2.F(root, 7, null, viewIndexes));
  }

  private FavoriteItemBinding(final View root, final Object[] bindings) {
    // Positions follow viewIndexes: 5 (favorite) becomes favoriteIcon, 2 flagImage, 6
    // horizontalDivider, 1 image, 4 nameText and 3 verticalDivider.
    super(null, root, (ImageView) bindings[5], (ImageView) bindings[2], (View) bindings[6], (ImageView) bindings[1], (TextView) bindings[4], (View) bindings[3]);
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
