/*
 * Holds the views of a doubles match's serve statistics. Aces, first serve, double faults and top
 * speed each have a value text, a title text and a progress bar for side A and for side B. The
 * binding also holds a container for the speed row and a nested binding for the four players'
 * images. Every field is final and set once by the constructor, and this class writes no values,
 * so the calling code fills each A/B pair and keeps each bar in step with its text.
 */
package com.galvimex.dradato.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of item_match_details_services_double: the four players of a doubles match through
 * the included layout, then first serve, aces, double faults and top speed of each side.
 */
public abstract class ItemMatchDetailsServicesDoubleBinding extends ViewDataBinding {
  /**
   * Fields come in A/B pairs, one per side: each statistic splits into a value, such as acesA, a
   * title, such as acesTitleA, and a bar, such as progressBarAcesA.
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

  @NonNull
  public final TextView foulsA;

  @NonNull
  public final TextView foulsB;

  @NonNull
  public final TextView foulsTitleA;

  @NonNull
  public final TextView foulsTitleB;

  /**
   * A nested binding, not a View, so the player images are reached through its own fields.
   */
  @NonNull
  public final IncludePlayerDoubleImageLayoutBinding includePlayersLayout;

  /**
   * A bar is not linked to its text: changing one leaves the other as it was.
   */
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
  public final TextView speedA;

  @NonNull
  public final TextView speedB;

  /**
   * Of the statistics, only speed has a container field, so code can act on the whole speed row
   * through this one view.
   */
  @NonNull
  public final LinearLayout speedLayout;

  @NonNull
  public final TextView speedTitleA;

  @NonNull
  public final TextView speedTitleB;

  /**
   * Parameters run in alphabetical field order, not screen order. Nearly all are TextView or
   * ProgressBar, so two arguments passed in each other's place still compile and bind the wrong
   * views.
   */
  protected ItemMatchDetailsServicesDoubleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView acesA, TextView acesB, TextView acesTitleA, TextView acesTitleB, TextView firstServiceA, TextView firstServiceB, TextView firstServiceTitleA, TextView firstServiceTitleB, TextView foulsA, TextView foulsB, TextView foulsTitleA, TextView foulsTitleB, IncludePlayerDoubleImageLayoutBinding includePlayersLayout, ProgressBar progressBarAcesA, ProgressBar progressBarAcesB, ProgressBar progressBarFirstServiceA, ProgressBar progressBarFirstServiceB, ProgressBar progressBarFoulsA, ProgressBar progressBarFoulsB, ProgressBar progressBarSpeedA, ProgressBar progressBarSpeedB, TextView speedA, TextView speedB, LinearLayout speedLayout, TextView speedTitleA, TextView speedTitleB) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acesA = acesA;
    this.acesB = acesB;
    this.acesTitleA = acesTitleA;
    this.acesTitleB = acesTitleB;
    this.firstServiceA = firstServiceA;
    this.firstServiceB = firstServiceB;
    this.firstServiceTitleA = firstServiceTitleA;
    this.firstServiceTitleB = firstServiceTitleB;
    this.foulsA = foulsA;
    this.foulsB = foulsB;
    this.foulsTitleA = foulsTitleA;
    this.foulsTitleB = foulsTitleB;
    this.includePlayersLayout = includePlayersLayout;
    this.progressBarAcesA = progressBarAcesA;
    this.progressBarAcesB = progressBarAcesB;
    this.progressBarFirstServiceA = progressBarFirstServiceA;
    this.progressBarFirstServiceB = progressBarFirstServiceB;
    this.progressBarFoulsA = progressBarFoulsA;
    this.progressBarFoulsB = progressBarFoulsB;
    this.progressBarSpeedA = progressBarSpeedA;
    this.progressBarSpeedB = progressBarSpeedB;
    this.speedA = speedA;
    this.speedB = speedB;
    this.speedLayout = speedLayout;
    this.speedTitleA = speedTitleA;
    this.speedTitleB = speedTitleB;
  }
}
