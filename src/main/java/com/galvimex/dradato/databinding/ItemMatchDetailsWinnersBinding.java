/*
 * Holds typed references to the views of the item_match_details_winners layout. These are the
 * image, flag and name views for two players, two progress bars with their count labels, a section
 * title, a root LinearLayout and a constraint guideline. Instances come from inflating that layout
 * or from binding to a view already inflated from it, and each overload funnels into a
 * ViewDataBinding helper with this layout's resource id. No included layout is present, so the
 * constructor only stores references and links no child binding.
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

public abstract class ItemMatchDetailsWinnersBinding extends ViewDataBinding {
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
  public final ProgressBar progressBarWinnersA;

  @NonNull
  public final ProgressBar progressBarWinnersB;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView sectionTitle;

  /**
   * A Guideline only positions other views and draws nothing itself; the reference exists because
   * the view has an id.
   */
  @NonNull
  public final Guideline verticalGuideline;

  @NonNull
  public final TextView winnersA;

  @NonNull
  public final TextView winnersB;

  /**
   * The implementation passes zero for _localFieldCount, because this layout observes no fields.
   */
  protected ItemMatchDetailsWinnersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView flagPlayerA, CircleImageView flagPlayerB,
      CircleImageView imagePlayerA, CircleImageView imagePlayerB, TextView namePlayerA,
      TextView namePlayerB, ProgressBar progressBarWinnersA, ProgressBar progressBarWinnersB,
      LinearLayout rootLayout, TextView sectionTitle, Guideline verticalGuideline, TextView winnersA,
      TextView winnersB) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flagPlayerA = flagPlayerA;
    this.flagPlayerB = flagPlayerB;
    this.imagePlayerA = imagePlayerA;
    this.imagePlayerB = imagePlayerB;
    this.namePlayerA = namePlayerA;
    this.namePlayerB = namePlayerB;
    this.progressBarWinnersA = progressBarWinnersA;
    this.progressBarWinnersB = progressBarWinnersB;
    this.rootLayout = rootLayout;
    this.sectionTitle = sectionTitle;
    this.verticalGuideline = verticalGuideline;
    this.winnersA = winnersA;
    this.winnersB = winnersB;
  }

  @NonNull
  public static ItemMatchDetailsWinnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless the app has set one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMatchDetailsWinnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil, which looks up the implementation class
    // for this layout id; the result is returned as this type.
    return ViewDataBinding.<ItemMatchDetailsWinnersBinding>inflateInternal(inflater, R.layout.item_match_details_winners, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMatchDetailsWinnersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMatchDetailsWinnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root has no container layout parameters
    // until the caller adds it.
    return ViewDataBinding.<ItemMatchDetailsWinnersBinding>inflateInternal(inflater, R.layout.item_match_details_winners, null, false, component);
  }

  public static ItemMatchDetailsWinnersBinding bind(@NonNull View view) {
    // Attaches a binding to a view that was already inflated from this layout, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMatchDetailsWinnersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view being the root of item_match_details_winners.
    return (ItemMatchDetailsWinnersBinding)bind(component, view, R.layout.item_match_details_winners);
  }
}
