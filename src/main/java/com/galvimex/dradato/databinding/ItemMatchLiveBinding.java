/*
 * Holds typed references to the id-bearing views of item_match_live. These are a date, info and
 * match-type area, a table ConstraintLayout, and for sides A and B an image, flag, name, ranking
 * and service view, a point view and five set cells each. The static inflate and bind methods give
 * the runtime R.layout.item_match_live. The runtime builds the concrete subclass, which passes
 * each found view to the protected constructor. Overloads without a component use
 * DataBindingUtil's default component and forward to the deprecated ones.
 */
package com.galvimex.dradato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Not instantiated directly; the factories below return the subclass the runtime registers for
 * item_match_live.
 */
public abstract class ItemMatchLiveBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor, so each keeps the same view
   * for the life of the binding.
   */
  @NonNull
  public final TextView date;

  @NonNull
  public final MatchDetailsButton details;

  /**
   * Flags sit in CircleImageView from the de.hdodenhof library, next to the plain ImageView player
   * images inside the FrameLayout containers.
   */
  @NonNull
  public final CircleImageView flagPlayerA;

  @NonNull
  public final CircleImageView flagPlayerB;

  @NonNull
  public final FrameLayout imageLayoutPlayerA;

  @NonNull
  public final FrameLayout imageLayoutPlayerB;

  @NonNull
  public final ImageView imagePlayerA;

  @NonNull
  public final ImageView imagePlayerB;

  @NonNull
  public final TextView info;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final TextView matchType;

  @NonNull
  public final LinearLayout matchTypeLayout;

  @NonNull
  public final TextView namePlayerA;

  @NonNull
  public final TextView namePlayerB;

  @NonNull
  public final TextView pointA;

  @NonNull
  public final TextView pointB;

  @NonNull
  public final TextView rankingPlayerA;

  @NonNull
  public final TextView rankingPlayerB;

  /**
   * This is the inner view with id root_layout, not the binding's root; getRoot() returns the
   * outer LinearLayout, which has no field here.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView round;

  /**
   * servicePlayerA and servicePlayerB are separate ImageViews, one per side, so code that changes
   * them must update both for a given state.
   */
  @NonNull
  public final ImageView servicePlayerA;

  @NonNull
  public final ImageView servicePlayerB;

  @NonNull
  public final TextView startTime;

  /**
   * tableLayout, teamA and teamB are ConstraintLayouts in this layout, where the
   * interrupted-double layout uses RelativeLayout for its teams, so code shared between the two
   * cannot assume one container type.
   */
  @NonNull
  public final ConstraintLayout tableLayout;

  @NonNull
  public final ConstraintLayout teamA;

  /**
   * The set cells are individual fields; code filling scores by set number must pick the field,
   * for example teamASet4 for side A's fourth set.
   */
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
   * Parameters follow alphabetical field order, which differs from the slot order in the subclass;
   * adding a view means changing the field, this parameter list and the subclass call together.
   * _localFieldCount is forwarded to ViewDataBinding for observable tracking.
   */
  protected ItemMatchLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date, MatchDetailsButton details, CircleImageView flagPlayerA,
      CircleImageView flagPlayerB, FrameLayout imageLayoutPlayerA, FrameLayout imageLayoutPlayerB,
      ImageView imagePlayerA, ImageView imagePlayerB, TextView info, RelativeLayout infoLayout,
      TextView matchType, LinearLayout matchTypeLayout, TextView namePlayerA, TextView namePlayerB,
      TextView pointA, TextView pointB, TextView rankingPlayerA, TextView rankingPlayerB,
      LinearLayout rootLayout, TextView round, ImageView servicePlayerA, ImageView servicePlayerB,
      TextView startTime, ConstraintLayout tableLayout, ConstraintLayout teamA, TextView teamASet1,
      TextView teamASet2, TextView teamASet3, TextView teamASet4, TextView teamASet5,
      ConstraintLayout teamB, TextView teamBSet1, TextView teamBSet2, TextView teamBSet3,
      TextView teamBSet4, TextView teamBSet5) {
    // Records the component and root view in the base class, which getRoot and later rebinds
    // depend on.
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.details = details;
    this.flagPlayerA = flagPlayerA;
    this.flagPlayerB = flagPlayerB;
    this.imageLayoutPlayerA = imageLayoutPlayerA;
    this.imageLayoutPlayerB = imageLayoutPlayerB;
    this.imagePlayerA = imagePlayerA;
    this.imagePlayerB = imagePlayerB;
    this.info = info;
    this.infoLayout = infoLayout;
    this.matchType = matchType;
    this.matchTypeLayout = matchTypeLayout;
    this.namePlayerA = namePlayerA;
    this.namePlayerB = namePlayerB;
    this.pointA = pointA;
    this.pointB = pointB;
    this.rankingPlayerA = rankingPlayerA;
    this.rankingPlayerB = rankingPlayerB;
    this.rootLayout = rootLayout;
    this.round = round;
    this.servicePlayerA = servicePlayerA;
    this.servicePlayerB = servicePlayerB;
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
   * Uses the default component; a non-null root lets the layout's root element take its layout
   * params from that parent.
   */
  @NonNull
  public static ItemMatchLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.item_match_live through inflateInternal; attachToRoot true also adds the new
   * view to root.
   */
  @Deprecated
  @NonNull
  public static ItemMatchLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMatchLiveBinding>inflateInternal(inflater, R.layout.item_match_live, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so layout params on the layout's root element
   * are not applied at inflation.
   */
  @NonNull
  public static ItemMatchLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMatchLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMatchLiveBinding>inflateInternal(inflater, R.layout.item_match_live, null, false, component);
  }

  /**
   * Binds an already inflated view; since the lookup uses R.layout.item_match_live, the view must
   * be that layout's root.
   */
  @NonNull
  public static ItemMatchLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMatchLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind returns ViewDataBinding, so the result is cast down to this type.
    return (ItemMatchLiveBinding)bind(component, view, R.layout.item_match_live);
  }
}
