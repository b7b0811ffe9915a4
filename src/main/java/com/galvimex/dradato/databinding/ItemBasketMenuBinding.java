/*
 * Abstract data binding for one basket menu. It stores the name views for meal, drink and dessert,
 * the edit control, and three extra views inside their container. A subclass locates the views and
 * hands them to the constructor. This class only keeps them as fields.
 */
package com.galvimex.dradato.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvimex.dradato.ui.views.food.FoodCartExtraView;
import com.galvimex.dradato.ui.views.food.FoodEditView;
import com.galvimex.dradato.ui.views.food.FoodNameView;

/**
 * Binding for R.layout.item_basket_menu, one menu of the basket: its dishes, up to three extras and
 * its edit and delete buttons; the views are passed in alphabetical field order.
 */
public abstract class ItemBasketMenuBinding extends ViewDataBinding {
    public final FoodNameView desertView;
    public final FoodNameView drinkView;
    public final FoodEditView editMenu;
    /**
     * The extras are fixed slots numbered from 0, and there is no view beyond extraView2.
     */
    public final FoodCartExtraView extraView0;
    public final FoodCartExtraView extraView1;
    public final FoodCartExtraView extraView2;
    public final LinearLayout extrasContainer;
    public final FoodNameView mealView;

    /**
     * Because the order is alphabetical, mealView comes last, apart from the other FoodNameViews.
     * Swapping two arguments of the same type would still compile and bind the wrong view.
     */
    protected ItemBasketMenuBinding(DataBindingComponent component, View root, int localFieldCount,
            FoodNameView desertView, FoodNameView drinkView, FoodEditView editMenu, FoodCartExtraView extraView0,
            FoodCartExtraView extraView1, FoodCartExtraView extraView2, LinearLayout extrasContainer,
            FoodNameView mealView) {
        super(component, root, localFieldCount);
        this.desertView = desertView;
        this.drinkView = drinkView;
        this.editMenu = editMenu;
        this.extraView0 = extraView0;
        this.extraView1 = extraView1;
        this.extraView2 = extraView2;
        this.extrasContainer = extrasContainer;
        this.mealView = mealView;
    }
}
