/*
 * Gives typed access to the views of the item_match_details_services layout for players A and B.
 * Four statistics (aces, first service, fouls and speed) each have a value text, a title text and
 * a progress bar per player. Every view field is final and set once in the protected constructor,
 * which a subclass calls with views found in the inflated hierarchy. The static inflate and bind
 * methods are the public ways to obtain an instance. Besides rootLayout, a second LinearLayout
 * field, speedLayout, is exposed.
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

public abstract class ItemMatchDetailsServicesBinding extends ViewDataBinding {
  /**
   * acesA, acesTitleA and progressBarAcesA make up player A's aces views. The same value, title
   * and bar triple repeats for B and for firstService, fouls and speed, 24 views in all.
   */
  @NonNull
  public final TextView acesA;

  @NonNull
  public final TextView acesB;

  @NonNull
  public final TextView acesTitleA;

  @NonNull
  public final TextView acesTitleB;

  @NonNull
  public final TextView firstServiceA;

  @NonNull
  public final TextView firstServiceB;

  @NonNull
  public final TextView firstServiceTitleA;

  @NonNull
  public final TextView firstServiceTitleB;

  /**
   * Per-player identity views: a flag and an image as CircleImageView and a name as TextView, one
   * of each for A and for B.
   */
  @NonNull
  public final CircleImageView flagPlayerA;

  @NonNull
  public final CircleImageView flagPlayerB;

  @NonNull
  public final TextView foulsA;

  @NonNull
  public final TextView foulsB;

  @NonNull
  public final TextView foulsTitleA;

  @NonNull
  public final TextView foulsTitleB;

  @NonNull
  public final CircleImageView imagePlayerA;

  @NonNull
  public final CircleImageView imagePlayerB;

  @NonNull
  public final TextView namePlayerA;

  @NonNull
  public final TextView namePlayerB;

  @NonNull
  public final ProgressBar progressBarAcesA;

  @NonNull
  public final ProgressBar progressBarAcesB;

  @NonNull
  public final ProgressBar progressBarFirstServiceA;

  @NonNull
  public final ProgressBar progressBarFirstServiceB;

  @NonNull
  public final ProgressBar progressBarFoulsA;

  @NonNull
  public final ProgressBar progressBarFoulsB;

  @NonNull
  public final ProgressBar progressBarSpeedA;

  @NonNull
  public final ProgressBar progressBarSpeedB;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView speedA;

  @NonNull
  public final TextView speedB;

  @NonNull
  public final LinearLayout speedLayout;

  @NonNull
  public final TextView speedTitleA;

  @NonNull
  public final TextView speedTitleB;

  /**
   * Layout helper only: a Guideline takes part in ConstraintLayout positioning and draws nothing.
   */
  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Arguments run in alphabetical field order, 33 views after the three base parameters, so a
   * subclass must pass each view in exactly that position. A swap of two TextViews would still
   * compile and put values in the wrong place.
   */
  protected ItemMatchDetailsServicesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView acesA, TextView acesB, TextView acesTitleA,
      TextView acesTitleB, TextView firstServiceA, TextView firstServiceB,
      TextView firstServiceTitleA, TextView firstServiceTitleB, CircleImageView flagPlayerA,
      CircleImageView flagPlayerB, TextView foulsA, TextView foulsB, TextView foulsTitleA,
      TextView foulsTitleB, CircleImageView imagePlayerA, CircleImageView imagePlayerB,
      TextView namePlayerA, TextView namePlayerB, ProgressBar progressBarAcesA,
      ProgressBar progressBarAcesB, ProgressBar progressBarFirstServiceA,
      ProgressBar progressBarFirstServiceB, ProgressBar progressBarFoulsA,
      ProgressBar progressBarFoulsB, ProgressBar progressBarSpeedA, ProgressBar progressBarSpeedB,
      LinearLayout rootLayout, TextView speedA, TextView speedB, LinearLayout speedLayout,
      TextView speedTitleA, TextView speedTitleB, Guideline verticalGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acesA = acesA;
    this.acesB = acesB;
    this.acesTitleA = acesTitleA;
    this.acesTitleB = acesTitleB;
    this.firstServiceA = firstServiceA;
    this.firstServiceB = firstServiceB;
    this.firstServiceTitleA = firstServiceTitleA;
    this.firstServiceTitleB = firstServiceTitleB;
    this.flagPlayerA = flagPlayerA;
    this.flagPlayerB = flagPlayerB;
    this.foulsA = foulsA;
    this.foulsB = foulsB;
    this.foulsTitleA = foulsTitleA;
    this.foulsTitleB = foulsTitleB;
    this.imagePlayerA = imagePlayerA;
    this.imagePlayerB = imagePlayerB;
    this.namePlayerA = namePlayerA;
    this.namePlayerB = namePlayerB;
    this.progressBarAcesA = progressBarAcesA;
    this.progressBarAcesB = progressBarAcesB;
    this.progressBarFirstServiceA = progressBarFirstServiceA;
    this.progressBarFirstServiceB = progressBarFirstServiceB;
    this.progressBarFoulsA = progressBarFoulsA;
    this.progressBarFoulsB = progressBarFoulsB;
    this.progressBarSpeedA = progressBarSpeedA;
    this.progressBarSpeedB = progressBarSpeedB;
    this.rootLayout = rootLayout;
    this.speedA = speedA;
    this.speedB = speedB;
    this.speedLayout = speedLayout;
    this.speedTitleA = speedTitleA;
    this.speedTitleB = speedTitleB;
    this.verticalGuideline = verticalGuideline;
  }

  /**
   * Inflates item_match_details_services with the default DataBindingUtil component. Passing a
   * parent with attachToRoot false applies the parent's layout params without adding the view to
   * it.
   */
  @NonNull
  public static ItemMatchDetailsServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Target of the three-argument overload; inflateInternal inflates the layout resource and
   * returns the binding built over it.
   */
  @Deprecated
  @NonNull
  public static ItemMatchDetailsServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMatchDetailsServicesBinding>inflateInternal(inflater, R.layout.item_match_details_services, root, attachToRoot, component);
  }

  /**
   * Parent-less inflation: the result is not attached, and its root layout params are not resolved
   * against a container.
   */
  @NonNull
  public static ItemMatchDetailsServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the explicit-component overload above, but with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ItemMatchDetailsServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMatchDetailsServicesBinding>inflateInternal(inflater, R.layout.item_match_details_services, null, false, component);
  }

  /**
   * For a view already inflated from item_match_details_services; no new views are created.
   */
  public static ItemMatchDetailsServicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id tells the lookup which binding class to build for the view.
   */
  @Deprecated
  public static ItemMatchDetailsServicesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemMatchDetailsServicesBinding)bind(component, view, R.layout.item_match_details_services);
  }
}
