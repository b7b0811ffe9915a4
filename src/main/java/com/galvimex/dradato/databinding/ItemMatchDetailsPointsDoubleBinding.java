/*
 * Holds the break-point text and progress-bar views of item_match_details_points_double. Where
 * ItemMatchDetailsPointsBinding has separate image, flag and name views, this class holds one
 * nested IncludePlayerDoubleImageLayoutBinding for an included layout. The protected constructor
 * registers that nested binding as contained, so it rebinds together with this one. The static
 * inflate and bind methods mirror the points binding's but name this layout.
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

public abstract class ItemMatchDetailsPointsDoubleBinding extends ViewDataBinding {
  @NonNull
  public final TextView breakPointsA;

  @NonNull
  public final TextView breakPointsB;

  @NonNull
  public final TextView breakPointsPercentA;

  @NonNull
  public final TextView breakPointsPercentB;

  @NonNull
  public final TextView breakPointsPercentTitleA;

  @NonNull
  public final TextView breakPointsPercentTitleB;

  /**
   * A binding rather than a view: the included layout's views are reached through its fields or
   * getRoot().
   */
  @NonNull
  public final IncludePlayerDoubleImageLayoutBinding includePlayersLayout;

  @NonNull
  public final ProgressBar progressBarBreakPointsA;

  @NonNull
  public final ProgressBar progressBarBreakPointsB;

  @NonNull
  public final ProgressBar progressBarBreakPointsPercentA;

  @NonNull
  public final ProgressBar progressBarBreakPointsPercentB;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView sectionTitle;

  /**
   * The Impl passes _localFieldCount 1; that one observed field is includePlayersLayout, at
   * localFieldId 0.
   */
  protected ItemMatchDetailsPointsDoubleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView breakPointsA, TextView breakPointsB,
      TextView breakPointsPercentA, TextView breakPointsPercentB, TextView breakPointsPercentTitleA,
      TextView breakPointsPercentTitleB, IncludePlayerDoubleImageLayoutBinding includePlayersLayout,
      ProgressBar progressBarBreakPointsA, ProgressBar progressBarBreakPointsB,
      ProgressBar progressBarBreakPointsPercentA, ProgressBar progressBarBreakPointsPercentB,
      LinearLayout rootLayout, TextView sectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.breakPointsA = breakPointsA;
    this.breakPointsB = breakPointsB;
    this.breakPointsPercentA = breakPointsPercentA;
    this.breakPointsPercentB = breakPointsPercentB;
    this.breakPointsPercentTitleA = breakPointsPercentTitleA;
    this.breakPointsPercentTitleB = breakPointsPercentTitleB;
    this.includePlayersLayout = includePlayersLayout;
    // Makes this binding the container of includePlayersLayout, so a rebind the child requests is
    // routed through this one rather than run on its own.
    setContainedBinding(this.includePlayersLayout);
    this.progressBarBreakPointsA = progressBarBreakPointsA;
    this.progressBarBreakPointsB = progressBarBreakPointsB;
    this.progressBarBreakPointsPercentA = progressBarBreakPointsPercentA;
    this.progressBarBreakPointsPercentB = progressBarBreakPointsPercentB;
    this.rootLayout = rootLayout;
    this.sectionTitle = sectionTitle;
  }

  /**
   * With attachToRoot true the layout is added to root, and the binding still describes the
   * inflated item, not root.
   */
  @NonNull
  public static ItemMatchDetailsPointsDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Target of the overload above; inflateInternal inflates the layout resource and builds the
   * binding, nested one included.
   */
  @Deprecated
  @NonNull
  public static ItemMatchDetailsPointsDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMatchDetailsPointsDoubleBinding>inflateInternal(inflater, R.layout.item_match_details_points_double, root, attachToRoot, component);
  }

  /**
   * No parent and no attach, so the caller adds getRoot() to a container itself.
   */
  @NonNull
  public static ItemMatchDetailsPointsDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMatchDetailsPointsDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMatchDetailsPointsDoubleBinding>inflateInternal(inflater, R.layout.item_match_details_points_double, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout; its include gets its own nested binding too.
   */
  public static ItemMatchDetailsPointsDoubleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMatchDetailsPointsDoubleBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemMatchDetailsPointsDoubleBinding)bind(component, view, R.layout.item_match_details_points_double);
  }
}
