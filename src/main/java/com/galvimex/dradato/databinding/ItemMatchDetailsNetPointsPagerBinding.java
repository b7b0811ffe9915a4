/*
 * Holds the net points pager item's ViewPager, its TabLayout of dots and the previous and next
 * image buttons, all set once. Nothing here links them, so the code using this binding must attach
 * the tabs to the pager and the buttons to page changes.
 */
package com.galvimex.dradato.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of item_match_details_net_points_pager: the pager of both sides, its tab dots and the
 * previous and next buttons.
 */
public abstract class ItemMatchDetailsNetPointsPagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView nextBtn;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ImageView prevBtn;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Parameters follow the alphabetical field order; nextBtn and prevBtn are both ImageView, so
   * swapping them still compiles and wires the buttons backwards.
   */
  protected ItemMatchDetailsNetPointsPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView nextBtn, ViewPager pager, ImageView prevBtn, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextBtn = nextBtn;
    this.pager = pager;
    this.prevBtn = prevBtn;
    this.tabLayout = tabLayout;
  }
}
