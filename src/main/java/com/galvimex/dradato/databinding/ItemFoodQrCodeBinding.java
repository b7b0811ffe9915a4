/*
 * Holds one order's QR code image, its details and complete buttons, and the order item as a
 * variable. The views are final and set once. setOrder is abstract, so a subclass stores the order
 * and applies it to the views.
 */
package com.galvimex.dradato.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvimex.dradato.models.food.FoodOrderItemResult;

/**
 * Binding for R.layout.item_food_qr_code, one paid order's QR code with its details and complete
 * buttons; the views are passed in alphabetical field order.
 */
public abstract class ItemFoodQrCodeBinding extends ViewDataBinding {
    public final Button foodOrderCompleteButton;
    public final Button foodOrderDetailsButton;
    public final ImageView foodOrderQrCodeImageView;
    /**
     * Starts null, and nothing in this class writes it, so getOrder returns null until a
     * subclass's setOrder stores an order.
     */
    protected FoodOrderItemResult mOrder;

    protected ItemFoodQrCodeBinding(DataBindingComponent component, View root, int localFieldCount,
            Button foodOrderCompleteButton, Button foodOrderDetailsButton, ImageView foodOrderQrCodeImageView) {
        super(component, root, localFieldCount);
        this.foodOrderCompleteButton = foodOrderCompleteButton;
        this.foodOrderDetailsButton = foodOrderDetailsButton;
        this.foodOrderQrCodeImageView = foodOrderQrCodeImageView;
    }

    public FoodOrderItemResult getOrder() {
        return mOrder;
    }

    public abstract void setOrder(FoodOrderItemResult order);
}
