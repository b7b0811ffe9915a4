/*
 * Binds food extras, each with an image, name, count and increase, decrease and info buttons, into
 * a list. Button taps only notify foodItemListener; counts change only through increaseItem and
 * decreaseItem, which find the entry whose foodItem equals the given one, adjust its count and
 * rebind every row.
 */
package com.galvimex.dradato.ui.views.food

import com.galvimex.kotlin.extensions.centerCrop
import com.galvimex.dradato.R
import com.galvimex.dradato.databinding.ItemFoodExtraBinding
import com.galvimex.dradato.models.prismic.food.FoodItem
import com.galvimex.dradato.ui.base.adapter.BaseBindingArrayAdapter
import com.galvimex.dradato.ui.base.adapter.BindableViewHolder

class FoodExtrasAdapter : BaseBindingArrayAdapter<FoodExtrasView.AdapterExtraItem>() {

    /**
     * With no listener set, taps on the row buttons do nothing.
     */
    var foodItemListener: FoodExtrasView.FoodExtraClickListener? = null

    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        val bindings = holder.bindings as ItemFoodExtraBinding
        val foodItem = getItem(position)
        bindings.image.centerCrop(foodItem.foodItem.getImage()?.url ?: "")
        bindings.name.text = foodItem.foodItem.getTitle()
        // The info tap reads the item at its position when clicked, whereas increase and decrease
        // use the item captured at bind time.
        bindings.infoView.setOnClickListener { foodItemListener?.onClickInfo(getItem(position).foodItem) }
        bindings.count.text = foodItem.count.toString()
        bindings.increase.setOnClickListener { foodItemListener?.addFoodItem(foodItem.foodItem) }
        bindings.decrease.setOnClickListener { foodItemListener?.removeFoodItem(foodItem.foodItem) }
    }

    /**
     * An item not in the list is left unchanged, but all rows are still rebound; a count of 2
     * becomes 3.
     */
    fun increaseItem(foodItem: FoodItem) {
        val count = findItem(foodItem)?.count ?: 0
        findItem(foodItem)?.count = count + 1
        notifyDataSetChanged()
    }

    /**
     * No lower bound is applied here, so a count of 0 becomes -1.
     */
    fun decreaseItem(foodItem: FoodItem) {
        val count = findItem(foodItem)?.count ?: 0
        findItem(foodItem)?.count = count - 1
        notifyDataSetChanged()
    }

    /**
     * Linear scan returning the first entry whose foodItem equals the argument, or null when none
     * does.
     */
    private fun findItem(foodItem: FoodItem): FoodExtrasView.AdapterExtraItem? {
        for (item in data) {
            if (item.foodItem == foodItem) {
                return item
            }
        }
        return null
    }

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_food_extra
    }
}
