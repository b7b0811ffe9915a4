/*
 * Wraps a single TextView for view binding; that view is both the only field and the root that
 * getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

public final class TextBinding implements androidx.viewbinding.ViewBinding {
  public final TextView textView;

  public TextBinding(final TextView textView) {
    this.textView = textView;
  }

  @Override
  public View getRoot() {
    return textView;
  }
}
