/*
 * Holds the single category text view of a table type item, set once by the constructor.
 * localFieldCount is passed straight to ViewDataBinding.
 */
package com.galvimex.dradato.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.item_table_type; the views are passed in alphabetical field order.
 */
public abstract class ItemTableTypeBinding extends ViewDataBinding {
    public final TextView categoryText;

    protected ItemTableTypeBinding(DataBindingComponent component, View root, int localFieldCount,
            TextView categoryText) {
        super(component, root, localFieldCount);
        this.categoryText = categoryText;
    }
}
