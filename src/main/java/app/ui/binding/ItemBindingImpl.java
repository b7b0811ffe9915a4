/*
 * Binds a plain item row to ItemBinding fields from an array of views whose positions follow
 * viewIndexes. The constructor casts each slot, clears the container's tag and ends with D, so a
 * new binding starts with dirtyFlags at 1. C, D and z read and write dirtyFlags only inside
 * synchronized blocks on this object.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.androlandgarros.R;

public final class ItemBindingImpl extends ItemBinding  {
  @SuppressWarnings("unused")
  public static final SparseIntArray viewIndexes;
  static {
    viewIndexes = new SparseIntArray();
    viewIndexes.put(R.id.image, 1);
    viewIndexes.put(R.id.verticalDivider, 2);
    viewIndexes.put(R.id.name, 3);
    viewIndexes.put(R.id.divider, 4);
    viewIndexes.put(R.id.horizontalDivider, 5);
   }

  public final FrameLayout container;
  public long dirtyFlags = -1;

  public ItemBindingImpl(final View root) {
    // 6 slots: slot 0 for the container plus the ids numbered 1 to 5.
    this(root, x0.e_2.F(root, 6, null, viewIndexes));
  }

  private ItemBindingImpl(final View root, final Object[] bindings) {
    // Slot 4 (divider) becomes divider, 1 image, 3 nameText and 2 verticalDivider.
    super(null, root, (View) bindings[4], (ImageView) bindings[1], (TextView) bindings[3], (View) bindings[2]);
    // the horizontal divider is mapped but not kept
    final ImageView horizontalDivider = (ImageView) bindings[5];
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
