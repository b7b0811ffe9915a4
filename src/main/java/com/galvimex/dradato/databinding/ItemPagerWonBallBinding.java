/*
 * Exposes the nine views of the item_pager_won_ball layout that have ids as final fields: four
 * progress bars, four value text views and a title. The protected constructor, called by a
 * concrete subclass, sets them once. Every static factory resolves to either inflateInternal with
 * R.layout.item_pager_won_ball or the base bind against that same id, and uses the default
 * component when none is passed.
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

public abstract class ItemPagerWonBallBinding extends ViewDataBinding {

  /**
   * Progress bars and text views pair up by suffix: A and B, then PercentA and PercentB.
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
   * Parameter order matches the field order, progress bars first. Four ProgressBar and five
   * TextView parameters share types, so a misordered call still compiles.
   */
  protected ItemPagerWonBallBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static ItemPagerWonBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent is null unless the app set a default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPagerWonBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPagerWonBallBinding>inflateInternal(inflater, R.layout.item_pager_won_ball, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPagerWonBallBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: root is null and attachToRoot is false, so the caller attaches getRoot()
    // where needed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPagerWonBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPagerWonBallBinding>inflateInternal(inflater, R.layout.item_pager_won_ball, null, false, component);
  }

  public static ItemPagerWonBallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPagerWonBallBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps a view already inflated from item_pager_won_ball; the cast holds because this layout id
    // resolves to this binding type.
    return (ItemPagerWonBallBinding)bind(component, view, R.layout.item_pager_won_ball);
  }
}
