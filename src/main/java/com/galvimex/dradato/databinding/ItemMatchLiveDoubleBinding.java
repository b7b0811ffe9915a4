/*
 * Exposes typed references to the views of the item_match_live_double layout, so callers can reach
 * each view without looking it up by id. A concrete subclass fills every field once through the
 * protected constructor, and the references never change after that. The static inflate methods
 * build a new view tree from that layout and return its binding, while the bind methods wrap a
 * view tree that already exists. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() and otherwise take the same path as the deprecated
 * overloads.
 */
package com.galvimex.dradato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.dradato.R;
import com.galvimex.dradato.ui.views.match.MatchDetailsButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds one final reference per mapped view. Sides A and B each have two numbered flag, name,
 * ranking and service views, plus one points view, one team container and five set-score views,
 * next to the shared date, round, match type, info and details views.
 */
public abstract class ItemMatchLiveDoubleBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final MatchDetailsButton details;

  @NonNull
  public final CircleImageView flagA1;

  @NonNull
  public final CircleImageView flagA2;

  @NonNull
  public final CircleImageView flagB1;

  @NonNull
  public final CircleImageView flagB2;

  @NonNull
  public final LinearLayout imageLayoutPlayerA;

  @NonNull
  public final LinearLayout imageLayoutPlayerB;

  @NonNull
  public final TextView info;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final TextView matchType;

  @NonNull
  public final LinearLayout matchTypeLayout;

  @NonNull
  public final TextView nameA1;

  @NonNull
  public final TextView nameA2;

  @NonNull
  public final TextView nameB1;

  @NonNull
  public final TextView nameB2;

  @NonNull
  public final TextView pointA;

  @NonNull
  public final TextView pointB;

  @NonNull
  public final TextView rankingA1;

  @NonNull
  public final TextView rankingA2;

  @NonNull
  public final TextView rankingB1;

  @NonNull
  public final TextView rankingB2;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView round;

  @NonNull
  public final ImageView serviceA1;

  @NonNull
  public final ImageView serviceA2;

  @NonNull
  public final ImageView serviceB1;

  @NonNull
  public final ImageView serviceB2;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final ConstraintLayout tableLayout;

  @NonNull
  public final ConstraintLayout teamA;

  @NonNull
  public final TextView teamASet1;

  @NonNull
  public final TextView teamASet2;

  @NonNull
  public final TextView teamASet3;

  @NonNull
  public final TextView teamASet4;

  @NonNull
  public final TextView teamASet5;

  @NonNull
  public final ConstraintLayout teamB;

  @NonNull
  public final TextView teamBSet1;

  @NonNull
  public final TextView teamBSet2;

  @NonNull
  public final TextView teamBSet3;

  @NonNull
  public final TextView teamBSet4;

  @NonNull
  public final TextView teamBSet5;

  /**
   * Stores each view passed in by the subclass. The parameter order must match the order in which
   * the subclass passes its casts. Many neighbouring parameters share a type, such as the
   * twenty-odd TextViews, so a swap still compiles but ties a field to the wrong view.
   * _localFieldCount goes to ViewDataBinding as the number of observed fields.
   */
  protected ItemMatchLiveDoubleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date, MatchDetailsButton details, CircleImageView flagA1, CircleImageView flagA2,
      CircleImageView flagB1, CircleImageView flagB2, LinearLayout imageLayoutPlayerA,
      LinearLayout imageLayoutPlayerB, TextView info, RelativeLayout infoLayout, TextView matchType,
      LinearLayout matchTypeLayout, TextView nameA1, TextView nameA2, TextView nameB1,
      TextView nameB2, TextView pointA, TextView pointB, TextView rankingA1, TextView rankingA2,
      TextView rankingB1, TextView rankingB2, LinearLayout rootLayout, TextView round,
      ImageView serviceA1, ImageView serviceA2, ImageView serviceB1, ImageView serviceB2,
      TextView startTime, ConstraintLayout tableLayout, ConstraintLayout teamA, TextView teamASet1,
      TextView teamASet2, TextView teamASet3, TextView teamASet4, TextView teamASet5,
      ConstraintLayout teamB, TextView teamBSet1, TextView teamBSet2, TextView teamBSet3,
      TextView teamBSet4, TextView teamBSet5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.details = details;
    this.flagA1 = flagA1;
    this.flagA2 = flagA2;
    this.flagB1 = flagB1;
    this.flagB2 = flagB2;
    this.imageLayoutPlayerA = imageLayoutPlayerA;
    this.imageLayoutPlayerB = imageLayoutPlayerB;
    this.info = info;
    this.infoLayout = infoLayout;
    this.matchType = matchType;
    this.matchTypeLayout = matchTypeLayout;
    this.nameA1 = nameA1;
    this.nameA2 = nameA2;
    this.nameB1 = nameB1;
    this.nameB2 = nameB2;
    this.pointA = pointA;
    this.pointB = pointB;
    this.rankingA1 = rankingA1;
    this.rankingA2 = rankingA2;
    this.rankingB1 = rankingB1;
    this.rankingB2 = rankingB2;
    this.rootLayout = rootLayout;
    this.round = round;
    this.serviceA1 = serviceA1;
    this.serviceA2 = serviceA2;
    this.serviceB1 = serviceB1;
    this.serviceB2 = serviceB2;
    this.startTime = startTime;
    this.tableLayout = tableLayout;
    this.teamA = teamA;
    this.teamASet1 = teamASet1;
    this.teamASet2 = teamASet2;
    this.teamASet3 = teamASet3;
    this.teamASet4 = teamASet4;
    this.teamASet5 = teamASet5;
    this.teamB = teamB;
    this.teamBSet1 = teamBSet1;
    this.teamBSet2 = teamBSet2;
    this.teamBSet3 = teamBSet3;
    this.teamBSet4 = teamBSet4;
    this.teamBSet5 = teamBSet5;
  }

  /**
   * Inflates under an optional parent. With a non-null root and attachToRoot false, LayoutInflater
   * still takes layout params from the parent without adding the view to it, which is the usual
   * case for list rows.
   */
  @NonNull
  public static ItemMatchLiveDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMatchLiveDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Both overloads that take a parent end here, and the layout id fixed here decides which view
    // tree is built and which binding class is returned.
    return (ItemMatchLiveDoubleBinding)ViewDataBinding.<ItemMatchLiveDoubleBinding>inflateInternal(inflater, R.layout.item_match_live_double, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root view has no layout params from a container until it is
   * added to one.
   */
  @NonNull
  public static ItemMatchLiveDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMatchLiveDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false for attachToRoot, so the new tree is detached and returned as
    // it is.
    return (ItemMatchLiveDoubleBinding)ViewDataBinding.<ItemMatchLiveDoubleBinding>inflateInternal(inflater, R.layout.item_match_live_double, null, false, bindingComponent);
  }

  /**
   * Wraps a view that was already inflated from item_match_live_double, so no new views are
   * created.
   */
  @NonNull
  public static ItemMatchLiveDoubleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMatchLiveDoubleBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Hands the view and this layout id to ViewDataBinding.bind. The cast assumes the view was
    // inflated from this layout.
    return (ItemMatchLiveDoubleBinding)bind(bindingComponent, view, R.layout.item_match_live_double);
  }
}
