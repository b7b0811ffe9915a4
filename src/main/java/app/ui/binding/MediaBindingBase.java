/*
 * Holds the three final views of a media screen, a placeholder, a zoomable image and a progress
 * bar, with no null checks, so the null placeholder from MediaBinding is stored as is.
 */
package app.ui.binding;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import com.galvimex.dradato.ui.views.media.TouchImageView;

public abstract class MediaBindingBase extends x0.e_2 {
  public final View placeholder;
  public final TouchImageView image;
  public final ContentLoadingProgressBar progressBar;

  public MediaBindingBase(final androidx.databinding.DataBindingComponent component, final View root,
      final View placeholder, final TouchImageView image,
      final ContentLoadingProgressBar progressBar) {
    super(component, root, 0);
    this.placeholder = placeholder;
    this.image = image;
    this.progressBar = progressBar;
  }
}
