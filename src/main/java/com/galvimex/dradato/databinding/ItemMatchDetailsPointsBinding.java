/*
 * Gives typed access to the nineteen views of the item_match_details_points layout, obtained
 * either by inflating that layout or by binding a view already inflated from it. Each field is
 * final and set once by the protected constructor, which ItemMatchDetailsPointsBindingImpl calls
 * with views taken from the mapped hierarchy. Views come in A and B pairs: image, flag, name,
 * break-point count and percentage texts, and progress bars. No binding variables are declared
 * here.
 */
package com.galvimex.dradato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.dradato.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemMatchDetailsPointsBinding extends ViewDataBinding {
  /**
   * Set from bindings[11] in the Impl, the slot its id table assigns to R.id.breakPointsA; every
   * field here is filled the same way, from one slot of that table.
   */
  @NonNull
  public final TextView breakPointsA;

  @NonNull
  public final TextView breakPointsB;

  @NonNull
  public final TextView breakPointsPercentA;

  @NonNull
  public final TextView breakPointsPercentB;

  @NonNull
  public final TextView breakPointsPercentTitleA;

  @NonNull
  public final TextView breakPointsPercentTitleB;

  /**
   * CircleImageView is from the de.hdodenhof library; flagPlayerA and imagePlayerA come from slots
   * 4 and 3 of the Impl's array.
   */
  @NonNull
  public final CircleImageView flagPlayerA;

  @NonNull
  public final CircleImageView flagPlayerB;

  @NonNull
  public final CircleImageView imagePlayerA;

  @NonNull
  public final CircleImageView imagePlayerB;

  @NonNull
  public final TextView namePlayerA;

  @NonNull
  public final TextView namePlayerB;

  @NonNull
  public final ProgressBar progressBarBreakPointsA;

  @NonNull
  public final ProgressBar progressBarBreakPointsB;

  @NonNull
  public final ProgressBar progressBarBreakPointsPercentA;

  @NonNull
  public final ProgressBar progressBarBreakPointsPercentB;

  /**
   * Not the outermost view: the Impl keeps that LinearLayout as mboundView0 at slot 0, while
   * rootLayout is the one at slot 1.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * The Impl passes _localFieldCount 0, as this layout observes no fields. Arguments follow
   * alphabetical field order rather than slot order, which is why the Impl's casts jump between
   * slots such as 11, 13, 15 and 18.
   */
  protected ItemMatchDetailsPointsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView breakPointsA, TextView breakPointsB, TextView breakPointsPercentA,
      TextView breakPointsPercentB, TextView breakPointsPercentTitleA,
      TextView breakPointsPercentTitleB, CircleImageView flagPlayerA, CircleImageView flagPlayerB,
      CircleImageView imagePlayerA, CircleImageView imagePlayerB, TextView namePlayerA,
      TextView namePlayerB, ProgressBar progressBarBreakPointsA,
      ProgressBar progressBarBreakPointsB, ProgressBar progressBarBreakPointsPercentA,
      ProgressBar progressBarBreakPointsPercentB, LinearLayout rootLayout, TextView sectionTitle,
      Guideline verticalGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.breakPointsA = breakPointsA;
    this.breakPointsB = breakPointsB;
    this.breakPointsPercentA = breakPointsPercentA;
    this.breakPointsPercentB = breakPointsPercentB;
    this.breakPointsPercentTitleA = breakPointsPercentTitleA;
    this.breakPointsPercentTitleB = breakPointsPercentTitleB;
    this.flagPlayerA = flagPlayerA;
    this.flagPlayerB = flagPlayerB;
    this.imagePlayerA = imagePlayerA;
    this.imagePlayerB = imagePlayerB;
    this.namePlayerA = namePlayerA;
    this.namePlayerB = namePlayerB;
    this.progressBarBreakPointsA = progressBarBreakPointsA;
    this.progressBarBreakPointsB = progressBarBreakPointsB;
    this.progressBarBreakPointsPercentA = progressBarBreakPointsPercentA;
    this.progressBarBreakPointsPercentB = progressBarBreakPointsPercentB;
    this.rootLayout = rootLayout;
    this.sectionTitle = sectionTitle;
    this.verticalGuideline = verticalGuideline;
  }

  /**
   * Inflates item_match_details_points with the default DataBindingUtil component; with
   * attachToRoot false the parent only supplies layout params.
   */
  @NonNull
  public static ItemMatchDetailsPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Target of the overload above; inflateInternal inflates the layout resource and returns the
   * binding built over it.
   */
  @Deprecated
  @NonNull
  public static ItemMatchDetailsPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMatchDetailsPointsBinding>inflateInternal(inflater, R.layout.item_match_details_points, root, attachToRoot, component);
  }

  /**
   * No parent and no attach, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ItemMatchDetailsPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMatchDetailsPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMatchDetailsPointsBinding>inflateInternal(inflater, R.layout.item_match_details_points, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_match_details_points instead of creating new views.
   */
  public static ItemMatchDetailsPointsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMatchDetailsPointsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMatchDetailsPointsBinding)bind(component, view, R.layout.item_match_details_points);
  }
}
