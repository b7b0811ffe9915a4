/*
 * Holds an order's date text view and two variables: the order and whether its row is expanded.
 * The getters return the stored values, while the setters are abstract, so a subclass decides how
 * a new value reaches the views.
 */
package com.galvimex.dradato.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvimex.dradato.models.food.FoodOrderResult;

/** Binding for R.layout.item_food_order_date, an order's date row, with its order and expanded state. */
public abstract class ItemFoodOrderDateBinding extends ViewDataBinding {
    public final TextView foodOrderResultDate;
    protected FoodOrderResult mOrder;
    /**
     * A boxed Boolean, so it is null until a value is stored; unboxing the result of getIsExpanded
     * into a boolean then throws.
     */
    protected Boolean mIsExpanded;

    protected ItemFoodOrderDateBinding(DataBindingComponent component, View root, int localFieldCount,
            TextView foodOrderResultDate) {
        super(component, root, localFieldCount);
        this.foodOrderResultDate = foodOrderResultDate;
    }

    public FoodOrderResult getOrder() {
        return mOrder;
    }

    public abstract void setOrder(FoodOrderResult order);

    public Boolean getIsExpanded() {
        return mIsExpanded;
    }

    public abstract void setIsExpanded(Boolean isExpanded);
}
