/*
 * Holds typed references to the views of the item_match_details_unforced_errors_double layout, and
 * creates them either by inflating that layout or by binding to a view already inflated from it.
 * Every inflate and bind overload ends in a ViewDataBinding helper that is given this layout's
 * resource id. The overloads without a component argument pass the library's default component.
 * The included players layout is held as its own binding, and the constructor attaches it as a
 * child so it is refreshed together with this one.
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

public abstract class ItemMatchDetailsUnforcedErrorsDoubleBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorsA;

  @NonNull
  public final TextView errorsB;

  @NonNull
  public final IncludePlayerDoubleImageLayoutBinding includePlayersLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView sectionTitle;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the
   * implementation passes one, for the included binding.
   */
  protected ItemMatchDetailsUnforcedErrorsDoubleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView errorsA, TextView errorsB,
      IncludePlayerDoubleImageLayoutBinding includePlayersLayout, LinearLayout rootLayout,
      TextView sectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorsA = errorsA;
    this.errorsB = errorsB;
    this.includePlayersLayout = includePlayersLayout;
    // Registering the included binding as contained ties its rebinds to this binding, so the
    // included layout updates in the same pass as the rest of the item.
    setContainedBinding(this.includePlayersLayout);
    this.rootLayout = rootLayout;
    this.sectionTitle = sectionTitle;
  }

  @NonNull
  public static ItemMatchDetailsUnforcedErrorsDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless the app has set one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMatchDetailsUnforcedErrorsDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent is used only for layout parameters, as LayoutInflater
    // does.
    return ViewDataBinding.<ItemMatchDetailsUnforcedErrorsDoubleBinding>inflateInternal(inflater, R.layout.item_match_details_unforced_errors_double, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMatchDetailsUnforcedErrorsDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMatchDetailsUnforcedErrorsDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no layout parameters from a container and the caller
    // must add it somewhere itself.
    return ViewDataBinding.<ItemMatchDetailsUnforcedErrorsDoubleBinding>inflateInternal(inflater, R.layout.item_match_details_unforced_errors_double, null, false, component);
  }

  public static ItemMatchDetailsUnforcedErrorsDoubleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMatchDetailsUnforcedErrorsDoubleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view is expected to be the root of this same layout.
    return (ItemMatchDetailsUnforcedErrorsDoubleBinding)bind(component, view, R.layout.item_match_details_unforced_errors_double);
  }
}
