package app.ui.binding;

import android.view.View;
import android.widget.TextView;

/**
 * Holds a single name TextView and one dirty bit. It has no view index table, so views arrive only
 * through the constructor.
 */
public final class TextOnlyBinding extends x0.NoVariableDataBinding  {
  public final TextView nameText;

  /**
   * Starts at 0, so hasPendingBindings returns false until invalidateAll runs.
   */
  public long dirtyFlags;

  @SuppressWarnings("unused")
  public TextOnlyBinding(final androidx.databinding.DataBindingComponent component, final View root,
      final TextView nameText) {
    super(component, root, 0);
    this.nameText = nameText;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
        dirtyFlags = 0L;
    }
  }
}
