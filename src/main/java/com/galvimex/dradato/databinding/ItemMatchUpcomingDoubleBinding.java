/*
 * Declares final references to 30 views of the item_match_upcoming_double layout: twelve circular
 * image views, ten text views, one LinearLayout and seven Guidelines. It also provides the
 * factories that produce a binding for that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id. Both bind overloads go through the
 * superclass bind, so the layout id decides which concrete binding is returned. The protected
 * constructor takes the views in field order and is the only place the fields are assigned.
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
 * Public final fields give callers direct access to each view, and none can change after
 * construction.
 */
public abstract class ItemMatchUpcomingDoubleBinding extends ViewDataBinding {
  @NonNull
  public final TextView cortName;

  @NonNull
  public final CircleImageView flagPlayerA1;

  @NonNull
  public final CircleImageView flagPlayerA1WinOf;

  @NonNull
  public final CircleImageView flagPlayerA2;

  @NonNull
  public final CircleImageView flagPlayerA2WinOf;

  @NonNull
  public final CircleImageView flagPlayerB1;

  @NonNull
  public final CircleImageView flagPlayerB1WinOf;

  @NonNull
  public final CircleImageView flagPlayerB2;

  @NonNull
  public final CircleImageView flagPlayerB2WinOf;

  @NonNull
  public final CircleImageView imagePlayerA1;

  @NonNull
  public final CircleImageView imagePlayerA2;

  @NonNull
  public final CircleImageView imagePlayerB1;

  @NonNull
  public final CircleImageView imagePlayerB2;

  @NonNull
  public final TextView matchType;

  @NonNull
  public final TextView nameTeamA;

  @NonNull
  public final TextView nameTeamB;

  @NonNull
  public final TextView round;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView startTimeTitle;

  @NonNull
  public final LinearLayout timeLayout;

  /**
   * Seven Guidelines are kept as fields; they only position other views and carry no content.
   */
  @NonNull
  public final Guideline verticalGuideline023;

  @NonNull
  public final Guideline verticalGuideline025;

  @NonNull
  public final Guideline verticalGuideline028;

  @NonNull
  public final Guideline verticalGuideline05;

  @NonNull
  public final Guideline verticalGuideline073;

  @NonNull
  public final Guideline verticalGuideline075;

  @NonNull
  public final Guideline verticalGuideline078;

  @NonNull
  public final TextView vs;

  @NonNull
  public final TextView winnerOfTheMatchTitleA;

  @NonNull
  public final TextView winnerOfTheMatchTitleB;

  /**
   * Parameters are in the same alphabetical order as the fields, so a subclass must pass all 30
   * views in exactly this order; _localFieldCount is the number of observable fields the subclass
   * watches.
   */
  protected ItemMatchUpcomingDoubleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cortName, CircleImageView flagPlayerA1,
      CircleImageView flagPlayerA1WinOf, CircleImageView flagPlayerA2,
      CircleImageView flagPlayerA2WinOf, CircleImageView flagPlayerB1,
      CircleImageView flagPlayerB1WinOf, CircleImageView flagPlayerB2,
      CircleImageView flagPlayerB2WinOf, CircleImageView imagePlayerA1,
      CircleImageView imagePlayerA2, CircleImageView imagePlayerB1,
      CircleImageView imagePlayerB2, TextView matchType, TextView nameTeamA, TextView nameTeamB,
      TextView round, TextView startTime, TextView startTimeTitle, LinearLayout timeLayout,
      Guideline verticalGuideline023, Guideline verticalGuideline025,
      Guideline verticalGuideline028, Guideline verticalGuideline05, Guideline verticalGuideline073,
      Guideline verticalGuideline075, Guideline verticalGuideline078, TextView vs,
      TextView winnerOfTheMatchTitleA, TextView winnerOfTheMatchTitleB) {
    // The view fields can only be assigned after the superclass is initialised with the root and
    // component.
    super(_bindingComponent, _root, _localFieldCount);
    this.cortName = cortName;
    this.flagPlayerA1 = flagPlayerA1;
    this.flagPlayerA1WinOf = flagPlayerA1WinOf;
    this.flagPlayerA2 = flagPlayerA2;
    this.flagPlayerA2WinOf = flagPlayerA2WinOf;
    this.flagPlayerB1 = flagPlayerB1;
    this.flagPlayerB1WinOf = flagPlayerB1WinOf;
    this.flagPlayerB2 = flagPlayerB2;
    this.flagPlayerB2WinOf = flagPlayerB2WinOf;
    this.imagePlayerA1 = imagePlayerA1;
    this.imagePlayerA2 = imagePlayerA2;
    this.imagePlayerB1 = imagePlayerB1;
    this.imagePlayerB2 = imagePlayerB2;
    this.matchType = matchType;
    this.nameTeamA = nameTeamA;
    this.nameTeamB = nameTeamB;
    this.round = round;
    this.startTime = startTime;
    this.startTimeTitle = startTimeTitle;
    this.timeLayout = timeLayout;
    this.verticalGuideline023 = verticalGuideline023;
    this.verticalGuideline025 = verticalGuideline025;
    this.verticalGuideline028 = verticalGuideline028;
    this.verticalGuideline05 = verticalGuideline05;
    this.verticalGuideline073 = verticalGuideline073;
    this.verticalGuideline075 = verticalGuideline075;
    this.verticalGuideline078 = verticalGuideline078;
    this.vs = vs;
    this.winnerOfTheMatchTitleA = winnerOfTheMatchTitleA;
    this.winnerOfTheMatchTitleB = winnerOfTheMatchTitleB;
  }

  @NonNull
  public static ItemMatchUpcomingDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMatchUpcomingDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_match_upcoming_double into root when attachToRoot is true; otherwise root only
    // supplies layout params and the view is left detached.
    return ViewDataBinding.<ItemMatchUpcomingDoubleBinding>inflateInternal(inflater, R.layout.item_match_upcoming_double, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMatchUpcomingDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMatchUpcomingDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout_width and layout_height attributes are not resolved
    // against any ViewGroup.
    return ViewDataBinding.<ItemMatchUpcomingDoubleBinding>inflateInternal(inflater, R.layout.item_match_upcoming_double, null, false, component);
  }

  public static ItemMatchUpcomingDoubleBinding bind(@NonNull View view) {
    // Attaches a binding to a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMatchUpcomingDoubleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the superclass choose the concrete class; the cast fails if the view was
    // inflated from a different layout.
    return (ItemMatchUpcomingDoubleBinding)bind(component, view, R.layout.item_match_upcoming_double);
  }
}
