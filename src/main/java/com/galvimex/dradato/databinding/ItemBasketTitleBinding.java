/*
 * Abstract data binding holding the single title view of a basket section header. A subclass finds
 * the view and passes it along with the base binding's component, root and field count.
 */
package com.galvimex.dradato.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.item_basket_title, a section title of the basket. */
public abstract class ItemBasketTitleBinding extends ViewDataBinding {
    public final TextView title;

    protected ItemBasketTitleBinding(DataBindingComponent component, View root, int localFieldCount, TextView title) {
        super(component, root, localFieldCount);
        this.title = title;
    }
}
