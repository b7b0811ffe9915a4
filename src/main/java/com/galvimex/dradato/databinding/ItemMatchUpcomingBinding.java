/*
 * Declares final, typed references to 18 views of the item_match_upcoming layout, along with the
 * static entry points that create or attach a binding for it. The inflate overloads inflate that
 * layout through ViewDataBinding.inflateInternal, while the bind overloads wrap a view that has
 * already been inflated. Overloads without a component argument pass DataBindingUtil's default
 * component. Because the fields are final, the protected constructor is the only place they are
 * set, so a subclass must supply every view in parameter order.
 */
package com.galvimex.dradato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.dradato.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Public final fields let callers read the views directly, and none can be replaced after
 * construction.
 */
public abstract class ItemMatchUpcomingBinding extends ViewDataBinding {
  @NonNull
  public final TextView cortName;

  @NonNull
  public final CircleImageView flagPlayerA;

  @NonNull
  public final CircleImageView flagPlayerAWinOf;

  @NonNull
  public final CircleImageView flagPlayerB;

  @NonNull
  public final CircleImageView flagPlayerBWinOf;

  @NonNull
  public final CircleImageView imagePlayerA;

  @NonNull
  public final CircleImageView imagePlayerB;

  @NonNull
  public final TextView matchType;

  @NonNull
  public final TextView namePlayerA;

  @NonNull
  public final TextView namePlayerB;

  @NonNull
  public final TextView round;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView startTimeTitle;

  @NonNull
  public final LinearLayout timeLayout;

  /**
   * A ConstraintLayout Guideline is exposed like the other views even though it is a layout helper
   * that draws nothing.
   */
  @NonNull
  public final Guideline verticalGuideline;

  @NonNull
  public final TextView vs;

  @NonNull
  public final TextView winnerOfTheMatchTitleA;

  @NonNull
  public final TextView winnerOfTheMatchTitleB;

  /**
   * Parameters follow the alphabetical field order; _localFieldCount tells the superclass how many
   * observable fields a subclass tracks.
   */
  protected ItemMatchUpcomingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cortName, CircleImageView flagPlayerA, CircleImageView flagPlayerAWinOf,
      CircleImageView flagPlayerB, CircleImageView flagPlayerBWinOf,
      CircleImageView imagePlayerA, CircleImageView imagePlayerB, TextView matchType,
      TextView namePlayerA, TextView namePlayerB, TextView round, TextView startTime,
      TextView startTimeTitle, LinearLayout timeLayout, Guideline verticalGuideline, TextView vs,
      TextView winnerOfTheMatchTitleA, TextView winnerOfTheMatchTitleB) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cortName = cortName;
    this.flagPlayerA = flagPlayerA;
    this.flagPlayerAWinOf = flagPlayerAWinOf;
    this.flagPlayerB = flagPlayerB;
    this.flagPlayerBWinOf = flagPlayerBWinOf;
    this.imagePlayerA = imagePlayerA;
    this.imagePlayerB = imagePlayerB;
    this.matchType = matchType;
    this.namePlayerA = namePlayerA;
    this.namePlayerB = namePlayerB;
    this.round = round;
    this.startTime = startTime;
    this.startTimeTitle = startTimeTitle;
    this.timeLayout = timeLayout;
    this.verticalGuideline = verticalGuideline;
    this.vs = vs;
    this.winnerOfTheMatchTitleA = winnerOfTheMatchTitleA;
    this.winnerOfTheMatchTitleB = winnerOfTheMatchTitleB;
  }

  @NonNull
  public static ItemMatchUpcomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null when none has been set globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMatchUpcomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; in both cases the returned
    // binding wraps the item layout.
    return ViewDataBinding.<ItemMatchUpcomingBinding>inflateInternal(inflater, R.layout.item_match_upcoming, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMatchUpcomingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_width and layout_height are not resolved
    // against a ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMatchUpcomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to calling the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ItemMatchUpcomingBinding>inflateInternal(inflater, R.layout.item_match_upcoming, null, false, component);
  }

  public static ItemMatchUpcomingBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMatchUpcomingBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind picks the binding class from the layout id, and the cast assumes the
    // view came from item_match_upcoming.
    return (ItemMatchUpcomingBinding)bind(component, view, R.layout.item_match_upcoming);
  }
}
