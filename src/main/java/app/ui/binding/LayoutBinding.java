/*
 * Holds a screen's view references for view binding: a LinearLayout root, an AppBarLayout, an
 * RgToolbar and a FrameLayout for content. getRoot returns rootLayout. The constructor takes them
 * in the order root, appBar, contentContainer, toolbar, which differs from the field declarations.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.galvimex.dradato.ui.views.toolbar.RgToolbar;

public final class LayoutBinding implements androidx.viewbinding.ViewBinding {
  public final FrameLayout contentContainer;
  public final AppBarLayout appBar;
  public final RgToolbar toolbar;
  public final LinearLayout rootLayout;

  public LayoutBinding(final LinearLayout rootLayout, final AppBarLayout appBar,
      final FrameLayout contentContainer, final RgToolbar toolbar) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.contentContainer = contentContainer;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
