/*
 * Gives typed access to the nine views of item_pager_won_ball_double that have ids. The field
 * names and types match the single won-ball binding, but every factory uses this layout's own id.
 * The protected constructor sets the views once. The inflate overloads run inflateInternal on this
 * layout, and bind maps an already inflated view against it; each uses the default component when
 * none is supplied.
 */
package com.galvimex.dradato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.dradato.R;

public abstract class ItemPagerWonBallDoubleBinding extends ViewDataBinding {

  /**
   * Fields pair up by suffix: A and B, then PercentA and PercentB, each with a progress bar and a
   * text view.
   */
  @NonNull
  public final ProgressBar progressBarWonBallA;

  @NonNull
  public final ProgressBar progressBarWonBallB;

  @NonNull
  public final ProgressBar progressBarWonBallPercentA;

  @NonNull
  public final ProgressBar progressBarWonBallPercentB;

  @NonNull
  public final TextView wonBallA;

  @NonNull
  public final TextView wonBallB;

  @NonNull
  public final TextView wonBallPercentA;

  @NonNull
  public final TextView wonBallPercentB;

  @NonNull
  public final TextView wonBallTitle;

  /**
   * Arguments must follow the field order. Same-typed neighbours can be swapped without a compile
   * error, which would bind the wrong view to a field.
   */
  protected ItemPagerWonBallDoubleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBarWonBallA, ProgressBar progressBarWonBallB,
      ProgressBar progressBarWonBallPercentA, ProgressBar progressBarWonBallPercentB,
      TextView wonBallA, TextView wonBallB, TextView wonBallPercentA, TextView wonBallPercentB,
      TextView wonBallTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBarWonBallA = progressBarWonBallA;
    this.progressBarWonBallB = progressBarWonBallB;
    this.progressBarWonBallPercentA = progressBarWonBallPercentA;
    this.progressBarWonBallPercentB = progressBarWonBallPercentB;
    this.wonBallA = wonBallA;
    this.wonBallB = wonBallB;
    this.wonBallPercentA = wonBallPercentA;
    this.wonBallPercentB = wonBallPercentB;
    this.wonBallTitle = wonBallTitle;
  }

  @NonNull
  public static ItemPagerWonBallDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPagerWonBallDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; the binding is returned either
    // way.
    return ViewDataBinding.<ItemPagerWonBallDoubleBinding>inflateInternal(inflater, R.layout.item_pager_won_ball_double, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPagerWonBallDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPagerWonBallDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes root null and attachToRoot false, so no parent layout params apply and the caller
    // must attach getRoot().
    return ViewDataBinding.<ItemPagerWonBallDoubleBinding>inflateInternal(inflater, R.layout.item_pager_won_ball_double, null, false, component);
  }

  public static ItemPagerWonBallDoubleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPagerWonBallDoubleBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an existing view inflated from item_pager_won_ball_double; the cast depends on that id
    // resolving to this binding type.
    return (ItemPagerWonBallDoubleBinding)bind(component, view, R.layout.item_pager_won_ball_double);
  }
}
