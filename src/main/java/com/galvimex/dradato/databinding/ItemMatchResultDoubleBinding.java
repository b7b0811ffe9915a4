/*
 * Holds typed references to the views of one doubles match-result list item and offers static
 * factories that create such a binding. Each team has two players (A1/A2 and B1/B2), and each
 * player has a flag, a name and a ranking. Each team also has five set-score views. Around these
 * sit the date, round, match type, info, end-by text and a details button. Every inflate overload
 * and every bind overload passes R.layout.item_match_result_double to the parent binding helpers,
 * so callers get a ready instance and then write to its public fields.
 */
package com.galvimex.dradato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Abstract because the concrete subclass locates the views in the inflated tree and passes them to
 * the constructor; callers use the static factories rather than constructing it directly.
 */
public abstract class ItemMatchResultDoubleBinding extends ViewDataBinding {
  /**
   * Every view field is final and is assigned once in the constructor, so an instance keeps
   * pointing at the views of the item it was built for.
   */
  @NonNull
  public final TextView date;

  @NonNull
  public final MatchDetailsButton details;

  @NonNull
  public final TextView endBy;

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
  public final ConstraintLayout tableLayout;

  @NonNull
  public final ConstraintLayout teamA;

  /**
   * Set scores are kept as separate fields numbered Set1 to Set5 per team, so code that fills in a
   * score must pick the field by set number rather than index into a list.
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
   * Receives the views in the same order as the fields are declared and stores each one.
   * _localFieldCount is the number of observable fields the parent tracks, and it goes to super
   * before any field is set.
   */
  protected ItemMatchResultDoubleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date, MatchDetailsButton details, TextView endBy, CircleImageView flagA1,
      CircleImageView flagA2, CircleImageView flagB1, CircleImageView flagB2,
      LinearLayout imageLayoutPlayerA, LinearLayout imageLayoutPlayerB, TextView info,
      RelativeLayout infoLayout, TextView matchType, LinearLayout matchTypeLayout,
      TextView nameA1, TextView nameA2, TextView nameB1, TextView nameB2, TextView rankingA1,
      TextView rankingA2, TextView rankingB1, TextView rankingB2, LinearLayout rootLayout,
      TextView round, ConstraintLayout tableLayout, ConstraintLayout teamA, TextView teamASet1,
      TextView teamASet2, TextView teamASet3, TextView teamASet4, TextView teamASet5,
      ConstraintLayout teamB, TextView teamBSet1, TextView teamBSet2, TextView teamBSet3,
      TextView teamBSet4, TextView teamBSet5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.details = details;
    this.endBy = endBy;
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
    this.rankingA1 = rankingA1;
    this.rankingA2 = rankingA2;
    this.rankingB1 = rankingB1;
    this.rankingB2 = rankingB2;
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
   * Inflates with the default binding component. root supplies layout params for the new view and,
   * when attachToRoot is true, also becomes its parent.
   */
  @NonNull
  public static ItemMatchResultDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_match_result_double, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemMatchResultDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both parent-taking inflate paths end here: the parent's inflateInternal inflates
    // R.layout.item_match_result_double and returns its binding, typed as this class.
    return ViewDataBinding.<ItemMatchResultDoubleBinding>inflateInternal(inflater, R.layout.item_match_result_double, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the new root has no container layout params
   * until a caller adds it somewhere.
   */
  @NonNull
  public static ItemMatchResultDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_match_result_double, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemMatchResultDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation as the four-argument overload, with the parent fixed to null and attachToRoot
    // fixed to false.
    return ViewDataBinding.<ItemMatchResultDoubleBinding>inflateInternal(inflater, R.layout.item_match_result_double, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating a new one, using the
   * default component.
   */
  public static ItemMatchResultDoubleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemMatchResultDoubleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having come from R.layout.item_match_result_double, whose id is
    // passed so the parent bind resolves the binding for that layout.
    return (ItemMatchResultDoubleBinding)bind(component, view, R.layout.item_match_result_double);
  }
}
