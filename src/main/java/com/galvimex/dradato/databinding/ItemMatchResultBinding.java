/*
 * Exposes typed references to the views of the item_match_result layout, each held in a final
 * field. A concrete subclass sets every field once through the protected constructor. The inflate
 * methods create the view tree from that layout, and the bind methods wrap an existing tree. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and then
 * delegate to the deprecated overloads that take one.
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
 * Each side, A and B, has a single flag, an image inside a FrameLayout container, a name, a
 * ranking, a ConstraintLayout and five set-score views. endBy, date, round, match type, info and
 * details appear once each.
 */
public abstract class ItemMatchResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final MatchDetailsButton details;

  @NonNull
  public final TextView endBy;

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
  public final TextView rankingPlayerA;

  @NonNull
  public final TextView rankingPlayerB;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView round;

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
   * Assigns each view from the subclass. The subclass must pass its casts in this exact parameter
   * order, because adjacent parameters such as imagePlayerA and imagePlayerB share a type, and a
   * swap would compile but mix up the two sides.
   */
  protected ItemMatchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date, MatchDetailsButton details, TextView endBy, CircleImageView flagPlayerA,
      CircleImageView flagPlayerB, FrameLayout imageLayoutPlayerA, FrameLayout imageLayoutPlayerB,
      ImageView imagePlayerA, ImageView imagePlayerB, TextView info, RelativeLayout infoLayout,
      TextView matchType, LinearLayout matchTypeLayout, TextView namePlayerA, TextView namePlayerB,
      TextView rankingPlayerA, TextView rankingPlayerB, LinearLayout rootLayout, TextView round,
      ConstraintLayout tableLayout, ConstraintLayout teamA, TextView teamASet1, TextView teamASet2,
      TextView teamASet3, TextView teamASet4, TextView teamASet5, ConstraintLayout teamB,
      TextView teamBSet1, TextView teamBSet2, TextView teamBSet3, TextView teamBSet4,
      TextView teamBSet5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.details = details;
    this.endBy = endBy;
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
    this.rankingPlayerA = rankingPlayerA;
    this.rankingPlayerB = rankingPlayerB;
    this.rootLayout = rootLayout;
    this.round = round;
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
   * With a parent and attachToRoot false, LayoutInflater takes layout params from the parent but
   * leaves the view unattached, as list rows need.
   */
  @NonNull
  public static ItemMatchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMatchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Both parent-taking overloads end here, and the layout id fixed here selects the view tree
    // that is inflated.
    return (ItemMatchResultBinding)ViewDataBinding.<ItemMatchResultBinding>inflateInternal(inflater, R.layout.item_match_result, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until it is added
   * to one.
   */
  @NonNull
  public static ItemMatchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMatchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false for attachToRoot, so the returned tree is standalone.
    return (ItemMatchResultBinding)ViewDataBinding.<ItemMatchResultBinding>inflateInternal(inflater, R.layout.item_match_result, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from item_match_result instead of creating new views.
   */
  @NonNull
  public static ItemMatchResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMatchResultBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Delegates to ViewDataBinding.bind with this layout id, and the cast assumes the view came
    // from that layout.
    return (ItemMatchResultBinding)bind(bindingComponent, view, R.layout.item_match_result);
  }
}
