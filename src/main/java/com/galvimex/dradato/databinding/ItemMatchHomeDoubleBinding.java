/*
 * Gives typed access to the views of the item_match_home_double layout, and creates that layout or
 * attaches to one already built. Each public field holds one view from the inflated tree and is
 * set once in the constructor. The inflate overloads build the tree from
 * R.layout.item_match_home_double. The bind overloads wrap a tree that already exists. Both paths
 * end in the ViewDataBinding helpers with that layout id, and the subclass supplies the actual
 * view references.
 */
package com.galvimex.dradato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Abstract because a subclass finds the views and passes them in; callers hold the result as this
 * type and read the final fields.
 */
public abstract class ItemMatchHomeDoubleBinding extends ViewDataBinding {
  @NonNull
  public final TextView cortName;

  /**
   * A custom MatchDetailsButton, so the view at this position in the layout must be that class or
   * the subclass cast fails.
   */
  @NonNull
  public final MatchDetailsButton details;

  @NonNull
  public final TextView divider1;

  @NonNull
  public final TextView divider2;

  /**
   * Flags, names, rankings and service images come in four: A1 and A2 belong to side A, and B1 and
   * B2 belong to side B.
   */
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
  public final TextView matchStatus;

  @NonNull
  public final TextView matchTime;

  @NonNull
  public final TextView matchType;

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
  public final ConstraintLayout teamA;

  /**
   * Side A has five set views numbered 1 to 5, and side B has the same five below.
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
   * Parameters follow the alphabetical order of the fields, not their order in the layout. Views
   * of the same type can be swapped by mistake and still compile, which would point fields at the
   * wrong widgets.
   */
  protected ItemMatchHomeDoubleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cortName, MatchDetailsButton details, TextView divider1, TextView divider2,
      CircleImageView flagA1, CircleImageView flagA2, CircleImageView flagB1, CircleImageView flagB2,
      LinearLayout imageLayoutPlayerA, LinearLayout imageLayoutPlayerB, TextView matchStatus,
      TextView matchTime, TextView matchType, TextView nameA1, TextView nameA2, TextView nameB1,
      TextView nameB2, TextView pointA, TextView pointB, TextView rankingA1, TextView rankingA2,
      TextView rankingB1, TextView rankingB2, TextView round, ImageView serviceA1,
      ImageView serviceA2, ImageView serviceB1, ImageView serviceB2, ConstraintLayout teamA,
      TextView teamASet1, TextView teamASet2, TextView teamASet3, TextView teamASet4,
      TextView teamASet5, ConstraintLayout teamB, TextView teamBSet1, TextView teamBSet2,
      TextView teamBSet3, TextView teamBSet4, TextView teamBSet5) {
    // The local field count is the number of observable fields the base class tracks; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cortName = cortName;
    this.details = details;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.flagA1 = flagA1;
    this.flagA2 = flagA2;
    this.flagB1 = flagB1;
    this.flagB2 = flagB2;
    this.imageLayoutPlayerA = imageLayoutPlayerA;
    this.imageLayoutPlayerB = imageLayoutPlayerB;
    this.matchStatus = matchStatus;
    this.matchTime = matchTime;
    this.matchType = matchType;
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
    this.round = round;
    this.serviceA1 = serviceA1;
    this.serviceA2 = serviceA2;
    this.serviceB1 = serviceB1;
    this.serviceB2 = serviceB2;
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
  public static ItemMatchHomeDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMatchHomeDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: with true the new tree is added to root; with false, a
    // non-null root only supplies layout params.
    return ViewDataBinding.<ItemMatchHomeDoubleBinding>inflateInternal(inflater, R.layout.item_match_home_double, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMatchHomeDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToRoot false. The root view
    // gets no parent layout params until it is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMatchHomeDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMatchHomeDoubleBinding>inflateInternal(inflater, R.layout.item_match_home_double, null, false, component);
  }

  @NonNull
  public static ItemMatchHomeDoubleBinding bind(@NonNull View view) {
    // Wraps an existing view tree instead of inflating a new one, so nothing is created here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMatchHomeDoubleBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by this layout id, so the cast only succeeds when the view is the root
    // of an item_match_home_double tree.
    return (ItemMatchHomeDoubleBinding)bind(component, view, R.layout.item_match_home_double);
  }
}
