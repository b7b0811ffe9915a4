/*
 * Exposes the five named views of the item_match_tbd layout: a title, a court name, a time layout,
 * and the start-time heading and value texts. Instances come from inflate, which builds the layout
 * through ViewDataBinding.inflateInternal, or from bind, which wraps a view already inflated from
 * that layout. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.galvimex.dradato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.dradato.R;

public abstract class ItemMatchTbdBinding extends ViewDataBinding {
  @NonNull
  public final TextView cortName;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView startTimeTitle;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView title;

  /**
   * The parameters follow alphabetical field order, not layout order, and the subclass passes its
   * mapped views in this same order.
   */
  protected ItemMatchTbdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cortName, TextView startTime, TextView startTimeTitle, LinearLayout timeLayout,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cortName = cortName;
    this.startTime = startTime;
    this.startTimeTitle = startTimeTitle;
    this.timeLayout = timeLayout;
    this.title = title;
  }

  @NonNull
  public static ItemMatchTbdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only lends its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMatchTbdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMatchTbdBinding>inflateInternal(inflater, R.layout.item_match_tbd, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMatchTbdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMatchTbdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view gets no layout parameters from a parent,
    // and the caller must add it to a parent.
    return ViewDataBinding.<ItemMatchTbdBinding>inflateInternal(inflater, R.layout.item_match_tbd, null, false, component);
  }

  public static ItemMatchTbdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMatchTbdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_match_tbd.
    return (ItemMatchTbdBinding)bind(component, view, R.layout.item_match_tbd);
  }
}
