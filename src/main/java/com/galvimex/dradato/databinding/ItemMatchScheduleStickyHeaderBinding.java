/*
 * Holds the two views of a match-schedule sticky header item: a court layout and the court-name
 * text inside the same item. It offers static factories that inflate or bind
 * R.layout.item_match_schedule_sticky_header. Overloads without a component pass the default
 * component to the forms that take one. Callers then write to the public fields of the returned
 * binding.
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

/**
 * Abstract because the concrete subclass supplies both views; callers use the factories below.
 */
public abstract class ItemMatchScheduleStickyHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout courtLayout;

  @NonNull
  public final TextView courtName;

  /**
   * Passes the observable field count to super first, then stores the layout and its text view.
   */
  protected ItemMatchScheduleStickyHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout courtLayout, TextView courtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courtLayout = courtLayout;
    this.courtName = courtName;
  }

  /**
   * Uses the default component. root gives layout params and becomes the parent only when
   * attachToRoot is true.
   */
  @NonNull
  public static ItemMatchScheduleStickyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_match_schedule_sticky_header, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemMatchScheduleStickyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_match_schedule_sticky_header through the parent helper and returns
    // its binding typed as this class.
    return ViewDataBinding.<ItemMatchScheduleStickyHeaderBinding>inflateInternal(inflater, R.layout.item_match_schedule_sticky_header, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent or attachment, via the two-argument overload.
   */
  @NonNull
  public static ItemMatchScheduleStickyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_match_schedule_sticky_header, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemMatchScheduleStickyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMatchScheduleStickyHeaderBinding>inflateInternal(inflater, R.layout.item_match_schedule_sticky_header, null, false, component);
  }

  /**
   * Wraps an already inflated header view using the default component.
   */
  public static ItemMatchScheduleStickyHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemMatchScheduleStickyHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view having come from this layout; its id lets the parent bind build the
    // matching binding.
    return (ItemMatchScheduleStickyHeaderBinding)bind(component, view, R.layout.item_match_schedule_sticky_header);
  }
}
