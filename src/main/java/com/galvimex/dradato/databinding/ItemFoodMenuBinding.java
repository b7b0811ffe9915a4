package com.galvimex.dradato.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.item_food_menu, one menu of the list; the views are passed in alphabetical field order. */
public abstract class ItemFoodMenuBinding extends ViewDataBinding {
    public final ImageView menuImage;
    public final TextView menuTitle;

    protected ItemFoodMenuBinding(DataBindingComponent component, View root, int localFieldCount,
            ImageView menuImage, TextView menuTitle) {
        super(component, root, localFieldCount);
        this.menuImage = menuImage;
        this.menuTitle = menuTitle;
    }
}
