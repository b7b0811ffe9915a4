/*
 * Exposes each view of the home-screen match item that has an id as a public final field, and
 * provides the static ways to get a binding for that layout. A subclass maps the inflated tree and
 * passes the views to the protected constructor, which only stores them. inflate(inflater, root,
 * attachToRoot) and inflate(inflater) fill in DataBindingUtil's default component and reach
 * inflateInternal with item_match_home. bind(view) does the same for a view that already exists.
 * The two overloads that take an explicit component are marked deprecated but follow the same
 * path.
 */
package com.galvimex.dradato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.dradato.R;
import com.galvimex.dradato.ui.views.match.MatchDetailsButton;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemMatchHomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView cortName;

  /**
   * details has the app's own MatchDetailsButton type rather than a framework widget, so the
   * subclass's cast only succeeds if the layout declares that class for this id.
   */
  @NonNull
  public final MatchDetailsButton details;

  @NonNull
  public final TextView divider1;

  @NonNull
  public final TextView divider2;

  /**
   * The player flags are CircleImageViews from the de.hdodenhof library, while the player images
   * below are plain ImageViews.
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
  public final TextView matchStatus;

  @NonNull
  public final TextView matchTime;

  @NonNull
  public final TextView matchType;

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

  @NonNull
  public final TextView round;

  @NonNull
  public final ImageView servicePlayerA;

  @NonNull
  public final ImageView servicePlayerB;

  @NonNull
  public final ConstraintLayout teamA;

  /**
   * Team A has five set views, Set1 through Set5, matched one to one by team B's five views
   * further down.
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
   * Parameters come in alphabetical field order, not layout order, so the subclass must pass each
   * view in exactly this position. There are 34 views, from cortName to teamBSet5.
   */
  protected ItemMatchHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cortName, MatchDetailsButton details, TextView divider1, TextView divider2,
      CircleImageView flagPlayerA, CircleImageView flagPlayerB, FrameLayout imageLayoutPlayerA,
      FrameLayout imageLayoutPlayerB, ImageView imagePlayerA, ImageView imagePlayerB,
      TextView matchStatus, TextView matchTime, TextView matchType, TextView namePlayerA,
      TextView namePlayerB, TextView pointA, TextView pointB, TextView rankingPlayerA,
      TextView rankingPlayerB, TextView round, ImageView servicePlayerA, ImageView servicePlayerB,
      ConstraintLayout teamA, TextView teamASet1, TextView teamASet2, TextView teamASet3,
      TextView teamASet4, TextView teamASet5, ConstraintLayout teamB, TextView teamBSet1,
      TextView teamBSet2, TextView teamBSet3, TextView teamBSet4, TextView teamBSet5) {
    // The subclass passes 0 for _localFieldCount, so the base class observes nothing for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.cortName = cortName;
    this.details = details;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.flagPlayerA = flagPlayerA;
    this.flagPlayerB = flagPlayerB;
    this.imageLayoutPlayerA = imageLayoutPlayerA;
    this.imageLayoutPlayerB = imageLayoutPlayerB;
    this.imagePlayerA = imagePlayerA;
    this.imagePlayerB = imagePlayerB;
    this.matchStatus = matchStatus;
    this.matchTime = matchTime;
    this.matchType = matchType;
    this.namePlayerA = namePlayerA;
    this.namePlayerB = namePlayerB;
    this.pointA = pointA;
    this.pointB = pointB;
    this.rankingPlayerA = rankingPlayerA;
    this.rankingPlayerB = rankingPlayerB;
    this.round = round;
    this.servicePlayerA = servicePlayerA;
    this.servicePlayerB = servicePlayerB;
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

  @NonNull
  public static ItemMatchHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMatchHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters. With true, the inflated tree
    // is added to root.
    return ViewDataBinding.<ItemMatchHomeBinding>inflateInternal(inflater, R.layout.item_match_home, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMatchHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMatchHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no parent layout parameters and must be
    // attached by the caller.
    return ViewDataBinding.<ItemMatchHomeBinding>inflateInternal(inflater, R.layout.item_match_home, null, false, component);
  }

  public static ItemMatchHomeBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMatchHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_match_home. The base bind call is keyed on
    // that layout id.
    return (ItemMatchHomeBinding)bind(component, view, R.layout.item_match_home);
  }
}
