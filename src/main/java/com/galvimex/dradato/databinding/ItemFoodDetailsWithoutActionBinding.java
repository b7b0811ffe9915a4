package com.galvimex.dradato.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.item_food_details_without_action (a food item's page in the order items
 * dialog); the views are passed in alphabetical field order.
 */
public abstract class ItemFoodDetailsWithoutActionBinding extends ViewDataBinding {
    public final TextView description;
    public final ImageView image;
    public final TextView subtitle;
    public final TextView title;

    protected ItemFoodDetailsWithoutActionBinding(DataBindingComponent component, View root, int localFieldCount,
            TextView description, ImageView image, TextView subtitle, TextView title) {
        super(component, root, localFieldCount);
        this.description = description;
        this.image = image;
        this.subtitle = subtitle;
        this.title = title;
    }
}
