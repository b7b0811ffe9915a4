/*
 * Holds typed references to the id-bearing views of item_match_interrupted_double, so list code
 * can reach them without findViewById. For sides A and B these are two name and flag views each
 * (nameA1/nameA2, flagA1/flagA2 and the like), a ball icon, a point view and five set cells. The
 * static inflate and bind methods hand the layout id to the data binding runtime, which builds the
 * concrete subclass and passes each found view into the protected constructor. Overloads without a
 * component argument supply DataBindingUtil's default component and delegate to the deprecated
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.dradato.R;
import com.galvimex.dradato.ui.views.match.MatchDetailsButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Cannot be created directly; instances come from the static factories below, which return
 * whatever concrete binding the runtime registers for this layout.
 */
public abstract class ItemMatchInterruptedDoubleBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor, so it refers to the same view
   * object for the binding's whole life.
   */
  @NonNull
  public final ImageView ballA;

  @NonNull
  public final ImageView ballB;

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
  public final TextView round;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final RelativeLayout teamA;

  /**
   * The set cells are separate fields, not an array, so code filling scores by index must pick the
   * field itself; for example, set 3 of side B is teamBSet3.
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
   * Parameters come in alphabetical field order, not layout order, and the subclass picks each one
   * from its bindings array, so adding or renaming a view means changing both lists together.
   * _localFieldCount goes straight to ViewDataBinding for its observable-field tracking.
   */
  protected ItemMatchInterruptedDoubleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ballA, ImageView ballB, MatchDetailsButton details,
      CircleImageView flagA1, CircleImageView flagA2, CircleImageView flagB1, CircleImageView flagB2,
      LinearLayout imageLayoutPlayerA, LinearLayout imageLayoutPlayerB, TextView info,
      TextView matchType, TextView nameA1, TextView nameA2, TextView nameB1, TextView nameB2,
      TextView pointA, TextView pointB, TextView round, TextView startTime, RelativeLayout teamA,
      TextView teamASet1, TextView teamASet2, TextView teamASet3, TextView teamASet4,
      TextView teamASet5, RelativeLayout teamB, TextView teamBSet1, TextView teamBSet2,
      TextView teamBSet3, TextView teamBSet4, TextView teamBSet5) {
    // Stores the component and root view in the base class, which later rebinding and getRoot rely
    // on.
    super(_bindingComponent, _root, _localFieldCount);
    this.ballA = ballA;
    this.ballB = ballB;
    this.details = details;
    this.flagA1 = flagA1;
    this.flagA2 = flagA2;
    this.flagB1 = flagB1;
    this.flagB2 = flagB2;
    this.imageLayoutPlayerA = imageLayoutPlayerA;
    this.imageLayoutPlayerB = imageLayoutPlayerB;
    this.info = info;
    this.matchType = matchType;
    this.nameA1 = nameA1;
    this.nameA2 = nameA2;
    this.nameB1 = nameB1;
    this.nameB2 = nameB2;
    this.pointA = pointA;
    this.pointB = pointB;
    this.round = round;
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

  /**
   * Passes the default component so callers need not supply one; a non-null root lets the layout's
   * root element resolve its layout params against that parent.
   */
  @NonNull
  public static ItemMatchInterruptedDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.item_match_interrupted_double through inflateInternal; with attachToRoot
   * true the new view is also added to root during inflation.
   */
  @Deprecated
  @NonNull
  public static ItemMatchInterruptedDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMatchInterruptedDoubleBinding>inflateInternal(inflater, R.layout.item_match_interrupted_double, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so layout params written on the layout's
   * root element are not applied at inflation.
   */
  @NonNull
  public static ItemMatchInterruptedDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMatchInterruptedDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMatchInterruptedDoubleBinding>inflateInternal(inflater, R.layout.item_match_interrupted_double, null, false, component);
  }

  /**
   * Binds a view that is already inflated; the lookup is keyed by
   * R.layout.item_match_interrupted_double, so the view must be that layout's root.
   */
  @NonNull
  public static ItemMatchInterruptedDoubleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMatchInterruptedDoubleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base-class bind returns a plain ViewDataBinding, so the result is cast to this type.
    return (ItemMatchInterruptedDoubleBinding)bind(component, view, R.layout.item_match_interrupted_double);
  }
}
