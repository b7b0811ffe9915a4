/*
 * Holds the single separator view of a match-schedule separator item. It offers static factories
 * that inflate or bind R.layout.item_match_schedule_separator. Overloads without a component use
 * the default component and delegate to the forms that take one. The view is typed as plain View,
 * so only generic View calls are available on it.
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

/**
 * Abstract because the concrete subclass supplies the view; callers use the factories below.
 */
public abstract class ItemMatchScheduleSeparatorBinding extends ViewDataBinding {
  @NonNull
  public final View separator;

  /**
   * Passes the observable field count to super first, then stores the separator.
   */
  protected ItemMatchScheduleSeparatorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.separator = separator;
  }

  /**
   * Uses the default component. root gives layout params and becomes the parent only if
   * attachToRoot is true.
   */
  @NonNull
  public static ItemMatchScheduleSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_match_schedule_separator, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemMatchScheduleSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_match_schedule_separator through the parent helper and returns its
    // binding typed as this class.
    return ViewDataBinding.<ItemMatchScheduleSeparatorBinding>inflateInternal(inflater, R.layout.item_match_schedule_separator, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent or attachment, via the two-argument overload.
   */
  @NonNull
  public static ItemMatchScheduleSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_match_schedule_separator, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemMatchScheduleSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMatchScheduleSeparatorBinding>inflateInternal(inflater, R.layout.item_match_schedule_separator, null, false, component);
  }

  /**
   * Wraps an already inflated separator view using the default component.
   */
  public static ItemMatchScheduleSeparatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemMatchScheduleSeparatorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view having been inflated from this layout, whose id is passed so the
    // parent bind resolves the right binding.
    return (ItemMatchScheduleSeparatorBinding)bind(component, view, R.layout.item_match_schedule_separator);
  }
}
