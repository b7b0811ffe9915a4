/*
 * Binds each FoodMenuItem into one item_food_menu row: a numbered title with its formatted price,
 * plus its image center-cropped from its URL.
 */
package com.galvimex.dradato.ui.food.adapters

import com.galvimex.kotlin.extensions.centerCrop
import com.galvimex.dradato.R
import com.galvimex.dradato.databinding.ItemFoodMenuBinding
import com.galvimex.dradato.models.prismic.food.FoodMenuItem
import com.galvimex.dradato.ui.base.adapter.BaseBindingArrayAdapter
import com.galvimex.dradato.ui.base.adapter.BindableViewHolder
import com.galvimex.dradato.utils.AppUtils

class FoodMenuAdapter : BaseBindingArrayAdapter<FoodMenuItem>() {

    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        val bindings = holder.bindings as ItemFoodMenuBinding
        val foodMenuItem = getItem(position)

        // Position is zero-based, so the first row reads "1 - title - price".
        bindings.menuTitle.text = "${position + 1} - ${foodMenuItem.title} - ${AppUtils.formatPrice(foodMenuItem.price)}"
        bindings.menuImage.centerCrop(foodMenuItem.imageUrl)
    }

    /**
     * There is only one view type, so every position uses the same layout.
     */
    override fun getLayoutResId(viewType: Int): Int =
        R.layout.item_food_menu
}
