/*
 * Gives typed access to the single MatchView of the item_match_table layout, and creates the
 * binding either by inflating that layout or by wrapping a view already inflated from it. Each
 * overload without a component argument looks up DataBindingUtil.getDefaultComponent() and
 * forwards to the overload that takes one, so the layout id is named only in the component-taking
 * overloads.
 */
package com.galvimex.dradato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.dradato.R;
import com.galvimex.dradato.ui.views.table.MatchView;

public abstract class ItemMatchTableBinding extends ViewDataBinding {
  /**
   * Set once in the constructor, so callers reach the table view through this field instead of
   * calling findViewById.
   */
  @NonNull
  public final MatchView matchView;

  protected ItemMatchTableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MatchView matchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.matchView = matchView;
  }

  @NonNull
  public static ItemMatchTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root still supplies layout parameters for the new view but does
    // not get it as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMatchTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_match_table and returns its binding typed as this class.
    return ViewDataBinding.<ItemMatchTableBinding>inflateInternal(inflater, R.layout.item_match_table, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMatchTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMatchTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view gets no layout parameters from a parent,
    // and the caller must add it to a parent.
    return ViewDataBinding.<ItemMatchTableBinding>inflateInternal(inflater, R.layout.item_match_table, null, false, component);
  }

  public static ItemMatchTableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMatchTableBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_match_table.
    return (ItemMatchTableBinding)bind(component, view, R.layout.item_match_table);
  }
}
