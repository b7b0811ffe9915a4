/*
 * Gives typed access to the views of the item_match_interrupted layout, and creates that layout or
 * attaches to one already built. The final fields hold a MatchDetailsButton, each side's name,
 * flag, player image and point views, and five set views per side, all set once by the
 * constructor. The inflate overloads build the tree from R.layout.item_match_interrupted, and the
 * bind overloads wrap an existing tree. Every path ends in the ViewDataBinding helpers with that
 * layout id.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.dradato.R;
import com.galvimex.dradato.ui.views.match.MatchDetailsButton;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemMatchInterruptedBinding extends ViewDataBinding {
  @NonNull
  public final MatchDetailsButton details;

  @NonNull
  public final CircleImageView flagPlayerA;

  @NonNull
  public final CircleImageView flagPlayerB;

  /**
   * These player image containers are FrameLayouts, while the home double item uses LinearLayouts.
   * Code shared by both bindings cannot treat these fields as one type.
   */
  @NonNull
  public final FrameLayout imageLayoutPlayerA;

  @NonNull
  public final FrameLayout imageLayoutPlayerB;

  /**
   * One image view per side, each placed next to that side's flag inside the container above.
   */
  @NonNull
  public final ImageView imagePlayerA;

  @NonNull
  public final ImageView imagePlayerB;

  @NonNull
  public final TextView info;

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
  public final TextView round;

  @NonNull
  public final TextView startTime;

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
   * Parameters follow the alphabetical order of the fields. Views of the same type can be swapped
   * by mistake and still compile.
   */
  protected ItemMatchInterruptedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MatchDetailsButton details, CircleImageView flagPlayerA, CircleImageView flagPlayerB,
      FrameLayout imageLayoutPlayerA, FrameLayout imageLayoutPlayerB, ImageView imagePlayerA,
      ImageView imagePlayerB, TextView info, TextView matchType, TextView namePlayerA,
      TextView namePlayerB, TextView pointA, TextView pointB, TextView round, TextView startTime,
      TextView teamASet1, TextView teamASet2, TextView teamASet3, TextView teamASet4,
      TextView teamASet5, TextView teamBSet1, TextView teamBSet2, TextView teamBSet3,
      TextView teamBSet4, TextView teamBSet5) {
    // The subclass passes 0 observable fields to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.details = details;
    this.flagPlayerA = flagPlayerA;
    this.flagPlayerB = flagPlayerB;
    this.imageLayoutPlayerA = imageLayoutPlayerA;
    this.imageLayoutPlayerB = imageLayoutPlayerB;
    this.imagePlayerA = imagePlayerA;
    this.imagePlayerB = imagePlayerB;
    this.info = info;
    this.matchType = matchType;
    this.namePlayerA = namePlayerA;
    this.namePlayerB = namePlayerB;
    this.pointA = pointA;
    this.pointB = pointB;
    this.round = round;
    this.startTime = startTime;
    this.teamASet1 = teamASet1;
    this.teamASet2 = teamASet2;
    this.teamASet3 = teamASet3;
    this.teamASet4 = teamASet4;
    this.teamASet5 = teamASet5;
    this.teamBSet1 = teamBSet1;
    this.teamBSet2 = teamBSet2;
    this.teamBSet3 = teamBSet3;
    this.teamBSet4 = teamBSet4;
    this.teamBSet5 = teamBSet5;
  }

  @NonNull
  public static ItemMatchInterruptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMatchInterruptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, a non-null root only supplies
    // layout params.
    return ViewDataBinding.<ItemMatchInterruptedBinding>inflateInternal(inflater, R.layout.item_match_interrupted, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMatchInterruptedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params until it is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMatchInterruptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMatchInterruptedBinding>inflateInternal(inflater, R.layout.item_match_interrupted, null, false, component);
  }

  @NonNull
  public static ItemMatchInterruptedBinding bind(@NonNull View view) {
    // Wraps an existing tree; the view must be the root of an item_match_interrupted layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMatchInterruptedBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses this layout id, so the cast only holds for a view from that layout.
    return (ItemMatchInterruptedBinding)bind(component, view, R.layout.item_match_interrupted);
  }
}
