/*
 * Holds the six views of an item row that has a favorite icon and a flag image, each final and set
 * once after the superclass constructor runs.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ItemBindingBase extends x0.e_2 {
  public final ImageView favoriteIcon;
  public final ImageView flagImage;
  public final View horizontalDivider;
  public final ImageView image;
  public final TextView nameText;
  public final View verticalDivider;

  public ItemBindingBase(final androidx.databinding.DataBindingComponent component, final View root,
      final ImageView favoriteIcon, final ImageView flagImage, final View horizontalDivider,
      final ImageView image, final TextView nameText, final View verticalDivider) {
    // Parameters come in alphabetical order of field name, so callers must pass views positionally
    // in that order, as FavoriteItemBinding does.
    super(component, root, 0);
    this.favoriteIcon = favoriteIcon;
    this.flagImage = flagImage;
    this.horizontalDivider = horizontalDivider;
    this.image = image;
    this.nameText = nameText;
    this.verticalDivider = verticalDivider;
  }
}
