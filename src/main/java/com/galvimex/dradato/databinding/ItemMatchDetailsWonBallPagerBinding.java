/*
 * Holds typed references to the views of the item_match_details_won_ball_pager layout. These are
 * the image, flag and name views for two players, a ViewPager with a TabLayout, previous and next
 * ImageViews, a section title and a guideline. It can be created by inflating the layout or by
 * binding to a view already inflated from it, and every overload reaches a ViewDataBinding helper
 * through this layout's resource id. No included binding is attached, so the constructor only
 * stores references. Nothing here sets the pager's adapter, connects the tabs or reacts to the
 * buttons.
 */
package com.galvimex.dradato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galvimex.dradato.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemMatchDetailsWonBallPagerBinding extends ViewDataBinding {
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
  public final ImageView nextBtn;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ImageView prevBtn;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * _localFieldCount is whatever count of observable fields the implementation passes; the
   * constructor forwards it unchanged.
   */
  protected ItemMatchDetailsWonBallPagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView flagPlayerA, CircleImageView flagPlayerB,
      CircleImageView imagePlayerA, CircleImageView imagePlayerB, TextView namePlayerA,
      TextView namePlayerB, ImageView nextBtn, ViewPager pager, ImageView prevBtn,
      TextView sectionTitle, TabLayout tabLayout, Guideline verticalGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flagPlayerA = flagPlayerA;
    this.flagPlayerB = flagPlayerB;
    this.imagePlayerA = imagePlayerA;
    this.imagePlayerB = imagePlayerB;
    this.namePlayerA = namePlayerA;
    this.namePlayerB = namePlayerB;
    this.nextBtn = nextBtn;
    this.pager = pager;
    this.prevBtn = prevBtn;
    this.sectionTitle = sectionTitle;
    this.tabLayout = tabLayout;
    this.verticalGuideline = verticalGuideline;
  }

  @NonNull
  public static ItemMatchDetailsWonBallPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless the app has set one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMatchDetailsWonBallPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil, which selects the implementation class for
    // this layout id.
    return ViewDataBinding.<ItemMatchDetailsWonBallPagerBinding>inflateInternal(inflater, R.layout.item_match_details_won_ball_pager, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMatchDetailsWonBallPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMatchDetailsWonBallPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no container layout parameters until the caller adds it.
    return ViewDataBinding.<ItemMatchDetailsWonBallPagerBinding>inflateInternal(inflater, R.layout.item_match_details_won_ball_pager, null, false, component);
  }

  public static ItemMatchDetailsWonBallPagerBinding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMatchDetailsWonBallPagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view being the root of item_match_details_won_ball_pager.
    return (ItemMatchDetailsWonBallPagerBinding)bind(component, view, R.layout.item_match_details_won_ball_pager);
  }
}
