/*
 * Declares the typed view holder for layout item_pager_net_points_double, with twelve public final
 * fields. These are flag and picture CircleImageViews, ConstraintLayouts and name TextViews, each
 * suffixed 1 and 2, plus points and percent TextViews and ProgressBars. A subclass supplies every
 * view through the protected constructor. Callers get an instance by inflating the layout with an
 * inflate overload or by wrapping an already inflated view with bind. The overloads without a
 * component argument forward to the deprecated ones, passing DataBindingUtil's default component.
 */
package com.galvimex.dradato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.dradato.R;

public abstract class ItemPagerNetPointsDoubleBinding extends ViewDataBinding {
    /**
     * Fields are public and final, so callers reach a view directly, for example
     * namePlayer1.setText(...), without a findViewById search. Each reference is fixed once the
     * constructor returns.
     */
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView flagPlayer1;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView flagPlayer2;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView imagePlayer1;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView imagePlayer2;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutPlayer1;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutPlayer2;
    @NonNull
    public final android.widget.TextView namePlayer1;
    @NonNull
    public final android.widget.TextView namePlayer2;
    @NonNull
    public final android.widget.TextView points;
    @NonNull
    public final android.widget.TextView pointsPercent;
    @NonNull
    public final android.widget.ProgressBar progressBarPoints;
    @NonNull
    public final android.widget.ProgressBar progressBarPointsPercent;

    /**
     * The views arrive in field-name order, flagPlayer1 first and progressBarPointsPercent last. A
     * subclass must pass each lookup slot at the matching position, because two same-typed views
     * swapped would compile and run while wiring the wrong widget. _localFieldCount is the number
     * of observable fields the base tracks.
     */
    protected ItemPagerNetPointsDoubleBinding(Object _bindingComponent, View _root, int _localFieldCount
            , de.hdodenhof.circleimageview.CircleImageView flagPlayer1
            , de.hdodenhof.circleimageview.CircleImageView flagPlayer2
            , de.hdodenhof.circleimageview.CircleImageView imagePlayer1
            , de.hdodenhof.circleimageview.CircleImageView imagePlayer2
            , androidx.constraintlayout.widget.ConstraintLayout layoutPlayer1
            , androidx.constraintlayout.widget.ConstraintLayout layoutPlayer2
            , android.widget.TextView namePlayer1
            , android.widget.TextView namePlayer2
            , android.widget.TextView points
            , android.widget.TextView pointsPercent
            , android.widget.ProgressBar progressBarPoints
            , android.widget.ProgressBar progressBarPointsPercent
    ) {
        // Java requires the base constructor first; it receives the component, root and
        // observed-field count before any view reference is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.flagPlayer1 = flagPlayer1;
        this.flagPlayer2 = flagPlayer2;
        this.imagePlayer1 = imagePlayer1;
        this.imagePlayer2 = imagePlayer2;
        this.layoutPlayer1 = layoutPlayer1;
        this.layoutPlayer2 = layoutPlayer2;
        this.namePlayer1 = namePlayer1;
        this.namePlayer2 = namePlayer2;
        this.points = points;
        this.pointsPercent = pointsPercent;
        this.progressBarPoints = progressBarPoints;
        this.progressBarPointsPercent = progressBarPointsPercent;
    }

    @NonNull
    public static ItemPagerNetPointsDoubleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the inflated root, and with attachToParent true
        // the root is also added to it.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPagerNetPointsDoubleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Inflates the layout and returns the binding created for its root, cast to this type;
        // component is passed through to that binding.
        return androidx.databinding.ViewDataBinding.<ItemPagerNetPointsDoubleBinding>inflateInternal(inflater, R.layout.item_pager_net_points_double, parent, attachToParent, component);
    }

    @NonNull
    public static ItemPagerNetPointsDoubleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor sized by a container's layout
        // params.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPagerNetPointsDoubleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemPagerNetPointsDoubleBinding>inflateInternal(inflater, R.layout.item_pager_net_points_double, null, false, component);
    }

    @NonNull
    public static ItemPagerNetPointsDoubleBinding bind(@NonNull android.view.View view) {
        // Wraps a view that was already inflated from this layout instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPagerNetPointsDoubleBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The base bind is given this layout's id to match the view against, and the cast to this
        // type relies on that match.
        return (ItemPagerNetPointsDoubleBinding) bind(component, view, R.layout.item_pager_net_points_double);
    }
}
