/*
 * Holds the four views shared by plain item rows, a divider, an image, a name label and a vertical
 * divider, each final and set once after the superclass call.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ItemBinding extends x0.e_2 {
  public final View divider;
  public final ImageView image;
  public final TextView nameText;
  public final View verticalDivider;

  public ItemBinding(final androidx.databinding.DataBindingComponent component, final View root,
      final View divider, final ImageView image, final TextView nameText,
      final View verticalDivider) {
    super(component, root, 0);
    this.divider = divider;
    this.image = image;
    this.nameText = nameText;
    this.verticalDivider = verticalDivider;
  }
}
