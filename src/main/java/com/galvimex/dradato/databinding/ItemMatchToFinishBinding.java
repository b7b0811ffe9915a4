/*
 * Holds typed references to every view of the item_match_to_finish layout. These are the match
 * heading and status texts, a details button, image, flag and name views for sides A and B, point
 * texts, and five set-score texts per side. The views reach the fields only through the protected
 * constructor, which a subclass calls with the views it found in the inflated layout. The static
 * inflate overloads build the layout and bind it in one step, while bind wraps a view already
 * inflated from that layout. Each overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ItemMatchToFinishBinding extends ViewDataBinding {
  @NonNull
  public final TextView courtName;

  /**
   * Declared as MatchDetailsButton, so the layout's view with this id must be of that type for the
   * subclass's cast to succeed.
   */
  @NonNull
  public final MatchDetailsButton details;

  /**
   * Typed as CircleImageView from the de.hdodenhof library rather than plain ImageView, so its own
   * methods are available without a cast.
   */
  @NonNull
  public final CircleImageView flagPlayerA;

  @NonNull
  public final CircleImageView flagPlayerB;

  /**
   * A FrameLayout here; the double layout's binding uses a LinearLayout under the same name.
   */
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
  public final TextView matchTypeAndRound;

  @NonNull
  public final TextView namePlayerA;

  @NonNull
  public final TextView namePlayerB;

  /**
   * Kept apart from the set-score fields, with one text per side.
   */
  @NonNull
  public final TextView pointA;

  @NonNull
  public final TextView pointB;

  @NonNull
  public final TextView startTime;

  /**
   * First of five set fields per side. The count is fixed by the layout, so code that fills them
   * by set number must stay within 1 to 5.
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
   * Twenty-five views in alphabetical field order. The subclass must pass them in exactly this
   * order, because neighbouring parameters of the same type would be swapped without any error.
   */
  protected ItemMatchToFinishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView courtName, MatchDetailsButton details, CircleImageView flagPlayerA,
      CircleImageView flagPlayerB, FrameLayout imageLayoutPlayerA, FrameLayout imageLayoutPlayerB,
      ImageView imagePlayerA, ImageView imagePlayerB, TextView matchStatus,
      TextView matchTypeAndRound, TextView namePlayerA, TextView namePlayerB, TextView pointA,
      TextView pointB, TextView startTime, TextView teamASet1, TextView teamASet2,
      TextView teamASet3, TextView teamASet4, TextView teamASet5, TextView teamBSet1,
      TextView teamBSet2, TextView teamBSet3, TextView teamBSet4, TextView teamBSet5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courtName = courtName;
    this.details = details;
    this.flagPlayerA = flagPlayerA;
    this.flagPlayerB = flagPlayerB;
    this.imageLayoutPlayerA = imageLayoutPlayerA;
    this.imageLayoutPlayerB = imageLayoutPlayerB;
    this.imagePlayerA = imagePlayerA;
    this.imagePlayerB = imagePlayerB;
    this.matchStatus = matchStatus;
    this.matchTypeAndRound = matchTypeAndRound;
    this.namePlayerA = namePlayerA;
    this.namePlayerB = namePlayerB;
    this.pointA = pointA;
    this.pointB = pointB;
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
  public static ItemMatchToFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMatchToFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false only borrows root's layout
    // parameters.
    return ViewDataBinding.<ItemMatchToFinishBinding>inflateInternal(inflater, R.layout.item_match_to_finish, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMatchToFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMatchToFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view is not added anywhere and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<ItemMatchToFinishBinding>inflateInternal(inflater, R.layout.item_match_to_finish, null, false, component);
  }

  public static ItemMatchToFinishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMatchToFinishBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is an ItemMatchToFinishBinding.
    return (ItemMatchToFinishBinding)bind(component, view, R.layout.item_match_to_finish);
  }
}
