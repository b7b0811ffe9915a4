package com.galvimex.dradato.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.item_basket_select_date, the basket's date row; the views are passed in alphabetical field order. */
public abstract class ItemBasketSelectDateBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView text;

    protected ItemBasketSelectDateBinding(DataBindingComponent component, View root, int localFieldCount,
            ImageView icon, TextView text) {
        super(component, root, localFieldCount);
        this.icon = icon;
        this.text = text;
    }
}
