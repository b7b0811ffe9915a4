/*
 * Declares the typed view handles for the doubles variant of the won-ball pager item, plus the
 * static entry points that inflate or bind that layout. The player area is not a plain view but a
 * nested binding for an included layout. The constructor registers that nested binding as
 * contained, so its rebinding is driven from this binding. Each inflate overload without a
 * component argument fills in DataBindingUtil's default component and ends in inflateInternal with
 * the same layout resource.
 */
package com.galvimex.dradato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galvimex.dradato.R;

public abstract class ItemMatchDetailsWonBallPagerDoubleBinding extends ViewDataBinding {
  @NonNull
  public final IncludePlayerDoubleImageLayoutBinding includePlayersLayout;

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

  protected ItemMatchDetailsWonBallPagerDoubleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludePlayerDoubleImageLayoutBinding includePlayersLayout,
      ImageView nextBtn, ViewPager pager, ImageView prevBtn, TextView sectionTitle, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includePlayersLayout = includePlayersLayout;
    // Must follow the assignment. It links the included binding to this one as its container, so
    // work pending there is run through this binding's pass.
    setContainedBinding(this.includePlayersLayout);
    this.nextBtn = nextBtn;
    this.pager = pager;
    this.prevBtn = prevBtn;
    this.sectionTitle = sectionTitle;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static ItemMatchDetailsWonBallPagerDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMatchDetailsWonBallPagerDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned root view itself. With true, the inflated tree is attached to root.
    return ViewDataBinding.<ItemMatchDetailsWonBallPagerDoubleBinding>inflateInternal(inflater, R.layout.item_match_details_won_ball_pager_double, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMatchDetailsWonBallPagerDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMatchDetailsWonBallPagerDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree is inflated detached and without parent layout parameters.
    return ViewDataBinding.<ItemMatchDetailsWonBallPagerDoubleBinding>inflateInternal(inflater, R.layout.item_match_details_won_ball_pager_double, null, false, component);
  }

  public static ItemMatchDetailsWonBallPagerDoubleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMatchDetailsWonBallPagerDoubleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from item_match_details_won_ball_pager_double. The
    // base bind call is keyed on that layout id.
    return (ItemMatchDetailsWonBallPagerDoubleBinding)bind(component, view, R.layout.item_match_details_won_ball_pager_double);
  }
}
