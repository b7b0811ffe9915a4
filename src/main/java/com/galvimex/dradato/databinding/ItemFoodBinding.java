/*
 * Holds one food item's select action text, image, info view and name, each set once by the
 * constructor. The info view is typed as a plain View, so code using this field gets only View
 * methods without a cast.
 */
package com.galvimex.dradato.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.item_food; the views are passed in alphabetical field order.
 */
public abstract class ItemFoodBinding extends ViewDataBinding {
    public final TextView actionSelect;
    public final ImageView image;
    public final View infoView;
    public final TextView name;

    protected ItemFoodBinding(DataBindingComponent component, View root, int localFieldCount,
            TextView actionSelect, ImageView image, View infoView, TextView name) {
        super(component, root, localFieldCount);
        this.actionSelect = actionSelect;
        this.image = image;
        this.infoView = infoView;
        this.name = name;
    }
}
