/*
 * Holds the court-name text view of a match-schedule court item. It offers static factories that
 * inflate or bind R.layout.item_match_schedule_court and return the binding. The three-argument
 * inflate overload and the one-argument inflate and bind overloads fill in the default component
 * and delegate to their longer forms.
 */
package com.galvimex.dradato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.dradato.R;

/**
 * Abstract because the concrete subclass supplies the view lookup; callers use the factories
 * below.
 */
public abstract class ItemMatchScheduleCourtBinding extends ViewDataBinding {
  @NonNull
  public final TextView courtName;

  /**
   * Passes the observable field count to super first, then stores the single view.
   */
  protected ItemMatchScheduleCourtBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView courtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courtName = courtName;
  }

  /**
   * Uses the default component. root gives layout params and becomes the parent only when
   * attachToRoot is true.
   */
  @NonNull
  public static ItemMatchScheduleCourtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_match_schedule_court, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemMatchScheduleCourtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_match_schedule_court through the parent helper and returns its
    // binding typed as this class.
    return ViewDataBinding.<ItemMatchScheduleCourtBinding>inflateInternal(inflater, R.layout.item_match_schedule_court, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, via the two-argument overload.
   */
  @NonNull
  public static ItemMatchScheduleCourtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_match_schedule_court, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemMatchScheduleCourtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMatchScheduleCourtBinding>inflateInternal(inflater, R.layout.item_match_schedule_court, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout using the default component.
   */
  public static ItemMatchScheduleCourtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemMatchScheduleCourtBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having come from this layout; the layout id tells the parent bind
    // which binding to produce.
    return (ItemMatchScheduleCourtBinding)bind(component, view, R.layout.item_match_schedule_court);
  }
}
