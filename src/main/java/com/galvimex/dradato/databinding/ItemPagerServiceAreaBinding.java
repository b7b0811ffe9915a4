/*
 * Declares the typed view holder for layout item_pager_service_area, holding 29 public final view
 * fields. The first three are a picture CircleImageView, a flag CircleImageView and a name
 * TextView. Next come twelve TextViews named service1 or service2, Deuce or Advantage, and Wide,
 * Body or Center. Last are fourteen ConstraintLayout Guidelines: a horizontal Top and Bottom pair
 * and six numbered vertical Top and Bottom pairs. A subclass passes every view through the
 * protected constructor, which only stores them. Instances come from the inflate overloads, which
 * inflate the layout, or from bind on a view already inflated. The overloads without a component
 * forward with DataBindingUtil's default component.
 */
package com.galvimex.dradato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.dradato.R;

public abstract class ItemPagerServiceAreaBinding extends ViewDataBinding {
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView flagPlayer;
    /**
     * A Guideline draws nothing. Holding a reference lets code move the line at runtime, for
     * example with setGuidelinePercent, which shifts every view constrained to it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline horizontalGuidelineBottom;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline horizontalGuidelineTop;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView imagePlayer;
    @NonNull
    public final android.widget.TextView namePlayer;
    /**
     * The twelve service TextViews cover every combination in their names: 2 service numbers ×
     * Deuce or Advantage × Wide, Body or Center gives 2 × 2 × 3 = 12 fields.
     */
    @NonNull
    public final android.widget.TextView service1AdvantageBody;
    @NonNull
    public final android.widget.TextView service1AdvantageCenter;
    @NonNull
    public final android.widget.TextView service1AdvantageWide;
    @NonNull
    public final android.widget.TextView service1DeuceBody;
    @NonNull
    public final android.widget.TextView service1DeuceCenter;
    @NonNull
    public final android.widget.TextView service1DeuceWide;
    @NonNull
    public final android.widget.TextView service2AdvantageBody;
    @NonNull
    public final android.widget.TextView service2AdvantageCenter;
    @NonNull
    public final android.widget.TextView service2AdvantageWide;
    @NonNull
    public final android.widget.TextView service2DeuceBody;
    @NonNull
    public final android.widget.TextView service2DeuceCenter;
    @NonNull
    public final android.widget.TextView service2DeuceWide;
    /**
     * Vertical guidelines come in Top and Bottom pairs for indices 1 to 6, twelve in all. Each
     * half of a pair is a separate view, so moving one leaves its partner where it was.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline verticalGuideline1Bottom;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline verticalGuideline1Top;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline verticalGuideline2Bottom;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline verticalGuideline2Top;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline verticalGuideline3Bottom;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline verticalGuideline3Top;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline verticalGuideline4Bottom;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline verticalGuideline4Top;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline verticalGuideline5Bottom;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline verticalGuideline5Top;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline verticalGuideline6Bottom;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline verticalGuideline6Top;

    /**
     * Parameters follow field-name order, from flagPlayer to verticalGuideline6Top. The subclass
     * must put each lookup slot at the matching position, because the many same-typed TextViews
     * and Guidelines would accept a wrong slot without any error.
     */
    protected ItemPagerServiceAreaBinding(Object _bindingComponent, View _root, int _localFieldCount
            , de.hdodenhof.circleimageview.CircleImageView flagPlayer
            , androidx.constraintlayout.widget.Guideline horizontalGuidelineBottom
            , androidx.constraintlayout.widget.Guideline horizontalGuidelineTop
            , de.hdodenhof.circleimageview.CircleImageView imagePlayer
            , android.widget.TextView namePlayer
            , android.widget.TextView service1AdvantageBody
            , android.widget.TextView service1AdvantageCenter
            , android.widget.TextView service1AdvantageWide
            , android.widget.TextView service1DeuceBody
            , android.widget.TextView service1DeuceCenter
            , android.widget.TextView service1DeuceWide
            , android.widget.TextView service2AdvantageBody
            , android.widget.TextView service2AdvantageCenter
            , android.widget.TextView service2AdvantageWide
            , android.widget.TextView service2DeuceBody
            , android.widget.TextView service2DeuceCenter
            , android.widget.TextView service2DeuceWide
            , androidx.constraintlayout.widget.Guideline verticalGuideline1Bottom
            , androidx.constraintlayout.widget.Guideline verticalGuideline1Top
            , androidx.constraintlayout.widget.Guideline verticalGuideline2Bottom
            , androidx.constraintlayout.widget.Guideline verticalGuideline2Top
            , androidx.constraintlayout.widget.Guideline verticalGuideline3Bottom
            , androidx.constraintlayout.widget.Guideline verticalGuideline3Top
            , androidx.constraintlayout.widget.Guideline verticalGuideline4Bottom
            , androidx.constraintlayout.widget.Guideline verticalGuideline4Top
            , androidx.constraintlayout.widget.Guideline verticalGuideline5Bottom
            , androidx.constraintlayout.widget.Guideline verticalGuideline5Top
            , androidx.constraintlayout.widget.Guideline verticalGuideline6Bottom
            , androidx.constraintlayout.widget.Guideline verticalGuideline6Top
    ) {
        // Java requires the base constructor first; the observed-field count passed here is the
        // one onFieldChange in the subclass has to match.
        super(_bindingComponent, _root, _localFieldCount);
        this.flagPlayer = flagPlayer;
        this.horizontalGuidelineBottom = horizontalGuidelineBottom;
        this.horizontalGuidelineTop = horizontalGuidelineTop;
        this.imagePlayer = imagePlayer;
        this.namePlayer = namePlayer;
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

    @NonNull
    public static ItemPagerServiceAreaBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the inflated root is added to parent; either way, parent
        // supplies the layout params for the root.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPagerServiceAreaBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Inflates item_pager_service_area and returns the binding made for its root, cast to this
        // type, with component handed through to it.
        return androidx.databinding.ViewDataBinding.<ItemPagerServiceAreaBinding>inflateInternal(inflater, R.layout.item_pager_service_area, parent, attachToParent, component);
    }

    @NonNull
    public static ItemPagerServiceAreaBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached and gets no layout params from a
        // container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPagerServiceAreaBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false means the root is returned detached, and the caller must add it
        // to a container itself.
        return androidx.databinding.ViewDataBinding.<ItemPagerServiceAreaBinding>inflateInternal(inflater, R.layout.item_pager_service_area, null, false, component);
    }

    @NonNull
    public static ItemPagerServiceAreaBinding bind(@NonNull android.view.View view) {
        // Wraps a view already inflated from this layout instead of inflating it again.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPagerServiceAreaBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The base bind receives this layout's id to check the view against, and the cast to this
        // type depends on that check holding.
        return (ItemPagerServiceAreaBinding) bind(component, view, R.layout.item_pager_service_area);
    }
}
