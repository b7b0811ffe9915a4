/*
 * Exposes the views of the item_pager_service_area_double layout as typed final fields, and offers
 * static factories that either inflate that layout or map a view already inflated from it. Every
 * factory ends in one of two paths: inflateInternal on R.layout.item_pager_service_area_double, or
 * the base class bind against the same layout id. A concrete subclass passes in each view
 * reference through the protected constructor, and no field changes after that. The class declares
 * no bindable variables or setters, so callers work with the views directly through the fields.
 */
package com.galvimex.dradato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.dradato.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract: instances come from the factories below, which return the concrete subclass built for
 * this layout.
 */
public abstract class ItemPagerServiceAreaDoubleBinding extends ViewDataBinding {

  @NonNull
  public final TextView divider;

  /**
   * Player 1 and player 2 each get a flag image, an image, a name text and a ConstraintLayout
   * container, so these fields come in matching pairs suffixed 1 and 2.
   */
  @NonNull
  public final CircleImageView flagPlayer1;

  @NonNull
  public final CircleImageView flagPlayer2;

  /**
   * Guidelines are ConstraintLayout helper views that are not drawn; there are two horizontal ones
   * here and six numbered Top/Bottom pairs of vertical ones below.
   */
  @NonNull
  public final Guideline horizontalGuidelineBottom;

  @NonNull
  public final Guideline horizontalGuidelineTop;

  @NonNull
  public final CircleImageView imagePlayer1;

  @NonNull
  public final CircleImageView imagePlayer2;

  @NonNull
  public final ConstraintLayout layoutPlayer1;

  @NonNull
  public final ConstraintLayout layoutPlayer2;

  @NonNull
  public final TextView namePlayer1;

  @NonNull
  public final TextView namePlayer2;

  /**
   * Twelve text views, named by service number (1 or 2), side (Deuce or Advantage) and position
   * (Wide, Body or Center): 2 × 2 × 3 = 12.
   */
  @NonNull
  public final TextView service1AdvantageBody;

  @NonNull
  public final TextView service1AdvantageCenter;

  @NonNull
  public final TextView service1AdvantageWide;

  @NonNull
  public final TextView service1DeuceBody;

  @NonNull
  public final TextView service1DeuceCenter;

  @NonNull
  public final TextView service1DeuceWide;

  @NonNull
  public final TextView service2AdvantageBody;

  @NonNull
  public final TextView service2AdvantageCenter;

  @NonNull
  public final TextView service2AdvantageWide;

  @NonNull
  public final TextView service2DeuceBody;

  @NonNull
  public final TextView service2DeuceCenter;

  @NonNull
  public final TextView service2DeuceWide;

  @NonNull
  public final Guideline verticalGuideline1Bottom;

  @NonNull
  public final Guideline verticalGuideline1Top;

  @NonNull
  public final Guideline verticalGuideline2Bottom;

  @NonNull
  public final Guideline verticalGuideline2Top;

  @NonNull
  public final Guideline verticalGuideline3Bottom;

  @NonNull
  public final Guideline verticalGuideline3Top;

  @NonNull
  public final Guideline verticalGuideline4Bottom;

  @NonNull
  public final Guideline verticalGuideline4Top;

  @NonNull
  public final Guideline verticalGuideline5Bottom;

  @NonNull
  public final Guideline verticalGuideline5Top;

  @NonNull
  public final Guideline verticalGuideline6Bottom;

  @NonNull
  public final Guideline verticalGuideline6Top;

  /**
   * Parameters follow the field declaration order, which is alphabetical, not the order the views
   * sit in the layout. Many neighbours share a type, such as namePlayer1 and namePlayer2, so a
   * caller that swaps two of them still compiles and silently binds the wrong views.
   */
  protected ItemPagerServiceAreaDoubleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView divider, CircleImageView flagPlayer1, CircleImageView flagPlayer2,
      Guideline horizontalGuidelineBottom, Guideline horizontalGuidelineTop,
      CircleImageView imagePlayer1, CircleImageView imagePlayer2, ConstraintLayout layoutPlayer1,
      ConstraintLayout layoutPlayer2, TextView namePlayer1, TextView namePlayer2,
      TextView service1AdvantageBody, TextView service1AdvantageCenter,
      TextView service1AdvantageWide, TextView service1DeuceBody, TextView service1DeuceCenter,
      TextView service1DeuceWide, TextView service2AdvantageBody, TextView service2AdvantageCenter,
      TextView service2AdvantageWide, TextView service2DeuceBody, TextView service2DeuceCenter,
      TextView service2DeuceWide, Guideline verticalGuideline1Bottom,
      Guideline verticalGuideline1Top, Guideline verticalGuideline2Bottom,
      Guideline verticalGuideline2Top, Guideline verticalGuideline3Bottom,
      Guideline verticalGuideline3Top, Guideline verticalGuideline4Bottom,
      Guideline verticalGuideline4Top, Guideline verticalGuideline5Bottom,
      Guideline verticalGuideline5Top, Guideline verticalGuideline6Bottom,
      Guideline verticalGuideline6Top) {
    // The base constructor must run first; it records the binding component, the root view and the
    // count of observed local fields before any field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.flagPlayer1 = flagPlayer1;
    this.flagPlayer2 = flagPlayer2;
    this.horizontalGuidelineBottom = horizontalGuidelineBottom;
    this.horizontalGuidelineTop = horizontalGuidelineTop;
    this.imagePlayer1 = imagePlayer1;
    this.imagePlayer2 = imagePlayer2;
    this.layoutPlayer1 = layoutPlayer1;
    this.layoutPlayer2 = layoutPlayer2;
    this.namePlayer1 = namePlayer1;
    this.namePlayer2 = namePlayer2;
    this.service1AdvantageBody = service1AdvantageBody;
    this.service1AdvantageCenter = service1AdvantageCenter;
    this.service1AdvantageWide = service1AdvantageWide;
    this.service1DeuceBody = service1DeuceBody;
    this.service1DeuceCenter = service1DeuceCenter;
    this.service1DeuceWide = service1DeuceWide;
    this.service2AdvantageBody = service2AdvantageBody;
    this.service2AdvantageCenter = service2AdvantageCenter;
    this.service2AdvantageWide = service2AdvantageWide;
    this.service2DeuceBody = service2DeuceBody;
    this.service2DeuceCenter = service2DeuceCenter;
    this.service2DeuceWide = service2DeuceWide;
    this.verticalGuideline1Bottom = verticalGuideline1Bottom;
    this.verticalGuideline1Top = verticalGuideline1Top;
    this.verticalGuideline2Bottom = verticalGuideline2Bottom;
    this.verticalGuideline2Top = verticalGuideline2Top;
    this.verticalGuideline3Bottom = verticalGuideline3Bottom;
    this.verticalGuideline3Top = verticalGuideline3Top;
    this.verticalGuideline4Bottom = verticalGuideline4Bottom;
    this.verticalGuideline4Top = verticalGuideline4Top;
    this.verticalGuideline5Bottom = verticalGuideline5Bottom;
    this.verticalGuideline5Top = verticalGuideline5Top;
    this.verticalGuideline6Bottom = verticalGuideline6Bottom;
    this.verticalGuideline6Top = verticalGuideline6Top;
  }

  /**
   * Uses the process-wide default component, which is null unless the app set one through
   * DataBindingUtil.
   */
  @NonNull
  public static ItemPagerServiceAreaDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates through inflateInternal. When attachToRoot is true the new view is added to root, but
   * the return value is still this binding, not root. When root is null, nothing is attached and
   * no parent layout params are applied.
   */
  @Deprecated
  @NonNull
  public static ItemPagerServiceAreaDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPagerServiceAreaDoubleBinding>inflateInternal(inflater, R.layout.item_pager_service_area_double, root, attachToRoot, component);
  }

  /**
   * Parentless inflate that uses the default component.
   */
  @NonNull
  public static ItemPagerServiceAreaDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPagerServiceAreaDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes root null and attachToRoot false, so the caller must add getRoot() to a parent
    // itself.
    return ViewDataBinding.<ItemPagerServiceAreaDoubleBinding>inflateInternal(inflater, R.layout.item_pager_service_area_double, null, false, component);
  }

  /**
   * Maps a view that was already inflated from this layout, using the default component, instead
   * of inflating a new one.
   */
  public static ItemPagerServiceAreaDoubleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPagerServiceAreaDoubleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the base bind resolving this layout id to this binding type; the same id
    // is passed here, so the two match.
    return (ItemPagerServiceAreaDoubleBinding)bind(component, view, R.layout.item_pager_service_area_double);
  }
}
