/*
 * Holds typed references to every view of item_match_to_finish_double, a match item with two named
 * players per side. Each side has a RelativeLayout container, an image layout, two flags, two
 * names, a ball image, a point text and five set-score texts. Shared views cover the court,
 * status, heading, start time and details. A subclass supplies the views through the protected
 * constructor. The static inflate and bind overloads produce instances, forwarding
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.dradato.R;
import com.galvimex.dradato.ui.views.match.MatchDetailsButton;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemMatchToFinishDoubleBinding extends ViewDataBinding {
  /**
   * One ImageView per side. ItemMatchToFinishBinding has no counterpart for it, although it shares
   * most of the other field names.
   */
  @NonNull
  public final ImageView ballA;

  @NonNull
  public final ImageView ballB;

  @NonNull
  public final TextView courtName;

  @NonNull
  public final MatchDetailsButton details;

  /**
   * Flags and names use A or B for the side and 1 or 2 for the player, the same scheme as nameA1
   * to nameB2.
   */
  @NonNull
  public final CircleImageView flagA1;

  @NonNull
  public final CircleImageView flagA2;

  @NonNull
  public final CircleImageView flagB1;

  @NonNull
  public final CircleImageView flagB2;

  /**
   * A LinearLayout here, where ItemMatchToFinishBinding has a FrameLayout under the same name.
   * Code shared between the two bindings can treat this field only as a ViewGroup.
   */
  @NonNull
  public final LinearLayout imageLayoutPlayerA;

  @NonNull
  public final LinearLayout imageLayoutPlayerB;

  @NonNull
  public final TextView matchStatus;

  @NonNull
  public final TextView matchTypeAndRound;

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
  public final TextView startTime;

  /**
   * Each side has its own container field, which ItemMatchToFinishBinding lacks.
   */
  @NonNull
  public final RelativeLayout teamA;

  /**
   * Five set fields per side, numbered 1 to 5 as in ItemMatchToFinishBinding, so code that fills
   * scores can use the same set indexes for both layouts.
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
  public final RelativeLayout teamB;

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
   * Thirty-one views in alphabetical field order. Many neighbouring parameters share a type, so
   * passing them out of order still compiles but binds the wrong views.
   */
  protected ItemMatchToFinishDoubleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ballA, ImageView ballB, TextView courtName,
      MatchDetailsButton details, CircleImageView flagA1, CircleImageView flagA2,
      CircleImageView flagB1, CircleImageView flagB2, LinearLayout imageLayoutPlayerA,
      LinearLayout imageLayoutPlayerB, TextView matchStatus, TextView matchTypeAndRound,
      TextView nameA1, TextView nameA2, TextView nameB1, TextView nameB2, TextView pointA,
      TextView pointB, TextView startTime, RelativeLayout teamA, TextView teamASet1,
      TextView teamASet2, TextView teamASet3, TextView teamASet4, TextView teamASet5,
      RelativeLayout teamB, TextView teamBSet1, TextView teamBSet2, TextView teamBSet3,
      TextView teamBSet4, TextView teamBSet5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ballA = ballA;
    this.ballB = ballB;
    this.courtName = courtName;
    this.details = details;
    this.flagA1 = flagA1;
    this.flagA2 = flagA2;
    this.flagB1 = flagB1;
    this.flagB2 = flagB2;
    this.imageLayoutPlayerA = imageLayoutPlayerA;
    this.imageLayoutPlayerB = imageLayoutPlayerB;
    this.matchStatus = matchStatus;
    this.matchTypeAndRound = matchTypeAndRound;
    this.nameA1 = nameA1;
    this.nameA2 = nameA2;
    this.nameB1 = nameB1;
    this.nameB2 = nameB2;
    this.pointA = pointA;
    this.pointB = pointB;
    this.startTime = startTime;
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
  public static ItemMatchToFinishDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMatchToFinishDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_match_to_finish_double and returns its binding typed as this
    // class.
    return ViewDataBinding.<ItemMatchToFinishDoubleBinding>inflateInternal(inflater, R.layout.item_match_to_finish_double, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMatchToFinishDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMatchToFinishDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the new view is not added anywhere and gets no
    // layout parameters from a parent.
    return ViewDataBinding.<ItemMatchToFinishDoubleBinding>inflateInternal(inflater, R.layout.item_match_to_finish_double, null, false, component);
  }

  public static ItemMatchToFinishDoubleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMatchToFinishDoubleBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this layout id, so the view must come from
    // item_match_to_finish_double.
    return (ItemMatchToFinishDoubleBinding)bind(component, view, R.layout.item_match_to_finish_double);
  }
}
