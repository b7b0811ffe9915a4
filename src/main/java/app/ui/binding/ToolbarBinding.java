/*
 * Holds a screen's view references for view binding: a CoordinatorLayout root, an AppBarLayout, a
 * ContentLoadingProgressBar and an RgToolbar. getRoot returns rootLayout, not the app bar or
 * toolbar. Each field is final and set once from the constructor arguments, which arrive in the
 * order root, appBar, progressBar, toolbar.
 */
package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.appbar.AppBarLayout;
import com.galvimex.dradato.ui.views.toolbar.RgToolbar;

public final class ToolbarBinding implements androidx.viewbinding.ViewBinding {
  public final AppBarLayout appBar;
  public final ContentLoadingProgressBar progressBar;
  public final RgToolbar toolbar;
  public final CoordinatorLayout rootLayout;

  public ToolbarBinding(final CoordinatorLayout rootLayout, final AppBarLayout appBar,
      final ContentLoadingProgressBar progressBar, final RgToolbar toolbar) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
