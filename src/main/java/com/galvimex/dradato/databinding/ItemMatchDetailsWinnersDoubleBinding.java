/*
 * Holds typed references to the views of the item_match_details_winners_double layout. The players
 * appear through an included layout with its own binding, followed by two progress bars with their
 * count labels, a section title and a root LinearLayout. Instances are created by inflating that
 * layout or by binding to an existing view of it, and each overload ends in a ViewDataBinding
 * helper with this layout's resource id. The constructor stores the references and attaches the
 * included binding as a child, so its updates run during this binding's pass.
 */
package com.galvimex.dradato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.dradato.R;

public abstract class ItemMatchDetailsWinnersDoubleBinding extends ViewDataBinding {
  @NonNull
  public final IncludePlayerDoubleImageLayoutBinding includePlayersLayout;

  @NonNull
  public final ProgressBar progressBarWinnersA;

  @NonNull
  public final ProgressBar progressBarWinnersB;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final TextView winnersA;

  @NonNull
  public final TextView winnersB;

  /**
   * The implementation passes one for _localFieldCount, the included binding that it observes.
   */
  protected ItemMatchDetailsWinnersDoubleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludePlayerDoubleImageLayoutBinding includePlayersLayout,
      ProgressBar progressBarWinnersA, ProgressBar progressBarWinnersB, LinearLayout rootLayout,
      TextView sectionTitle, TextView winnersA, TextView winnersB) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includePlayersLayout = includePlayersLayout;
    // Without this link the included layout would rebind on its own schedule instead of inside
    // this binding's pass.
    setContainedBinding(this.includePlayersLayout);
    this.progressBarWinnersA = progressBarWinnersA;
    this.progressBarWinnersB = progressBarWinnersB;
    this.rootLayout = rootLayout;
    this.sectionTitle = sectionTitle;
    this.winnersA = winnersA;
    this.winnersB = winnersB;
  }

  @NonNull
  public static ItemMatchDetailsWinnersDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless the app has set one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMatchDetailsWinnersDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the parent with attachToRoot false supplies layout parameters without adding the
    // view to the parent.
    return ViewDataBinding.<ItemMatchDetailsWinnersDoubleBinding>inflateInternal(inflater, R.layout.item_match_details_winners_double, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMatchDetailsWinnersDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMatchDetailsWinnersDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no container layout parameters and is not attached
    // anywhere.
    return ViewDataBinding.<ItemMatchDetailsWinnersDoubleBinding>inflateInternal(inflater, R.layout.item_match_details_winners_double, null, false, component);
  }

  public static ItemMatchDetailsWinnersDoubleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMatchDetailsWinnersDoubleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view being the root of item_match_details_winners_double.
    return (ItemMatchDetailsWinnersDoubleBinding)bind(component, view, R.layout.item_match_details_winners_double);
  }
}
