/*
 * Holds a food extra's count text, decrease and increase controls, image, info view and name, each
 * set once by the constructor. decrease, increase and infoView are plain Views, so callers can
 * only click, show or hide them through these fields. Nothing here ties count to the two controls;
 * the calling code must update the count text itself.
 */
package com.galvimex.dradato.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.item_food_extra; the views are passed in alphabetical field order.
 */
public abstract class ItemFoodExtraBinding extends ViewDataBinding {
    public final TextView count;
    public final View decrease;
    public final ImageView image;
    public final View increase;
    public final View infoView;
    public final TextView name;

    protected ItemFoodExtraBinding(DataBindingComponent component, View root, int localFieldCount,
            TextView count, View decrease, ImageView image, View increase, View infoView, TextView name) {
        super(component, root, localFieldCount);
        this.count = count;
        this.decrease = decrease;
        this.image = image;
        this.increase = increase;
        this.infoView = infoView;
        this.name = name;
    }
}
