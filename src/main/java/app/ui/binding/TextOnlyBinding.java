/*
 * Binds one name label directly on x0.e_2 and tracks a dirty flag under this object's lock.
 * dirtyFlags starts at 0, so C returns false until D sets it to 1. D then calls G outside the
 * lock, and z sets the flag back to 0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

public final class TextOnlyBinding extends x0.e_2  {
  public final TextView nameText;

  public long dirtyFlags;

  @SuppressWarnings("unused")
  public TextOnlyBinding(final androidx.databinding.DataBindingComponent component, final View root,
      final TextView nameText) {
    super(component, root, 0);
    this.nameText = nameText;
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
