/*
 * Lists food items with one selectable at a time, showing selection through the colour and text of
 * each row's select button. A row tap reports the newly selected item, or null when deselecting,
 * to foodItemListener and then toggles that row, so the listener runs before the flags change.
 * toggleItem and selectItem match items by id, clear every other row's flag and rebind the whole
 * list so colours and labels refresh.
 */
package com.galvimex.dradato.ui.views.food

import com.galvimex.kotlin.extensions.centerCrop
import com.galvimex.kotlin.extensions.getColorInt
import com.galvimex.dradato.R
import com.galvimex.dradato.databinding.ItemFoodBinding
import com.galvimex.dradato.models.prismic.food.FoodItem
import com.galvimex.dradato.ui.base.adapter.BaseBindingArrayAdapter
import com.galvimex.dradato.ui.base.adapter.BindableViewHolder

class FoodItemsAdapter : BaseBindingArrayAdapter<FoodItemsView.AdapterFoodItem>() {

    var foodItemListener: FoodItemsView.FoodItemClickListener? = null

    init {
        // isSelected is read before toggling: tapping an already selected row reports null and
        // clears it, tapping any other row reports that row's foodItem and selects it.
        setItemClickListener { _, _, position ->
            val item = getItem(position)
            if (item.isSelected) foodItemListener?.setSelectedFoodItem(null) else foodItemListener?.setSelectedFoodItem(getItem(position).foodItem)
            toggleItem(item.foodItem)
        }
    }

    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        val bindings = holder.bindings as ItemFoodBinding
        val foodItem = getItem(position)
        bindings.image.centerCrop(foodItem.foodItem.getImage()?.url ?: "")
        bindings.name.text = foodItem.foodItem.getTitle()
        // Selected rows get the light brown colour and the selected label, others green and the
        // select label.
        val colorInt = if (foodItem.isSelected) { holder.context.getColorInt(R.color.app_brown_light) } else { holder.context.getColorInt(R.color.app_green) }
        bindings.actionSelect.setBackgroundColor(colorInt)
        bindings.actionSelect.text = if (foodItem.isSelected) { holder.context.getText(R.string.food_selected) } else { holder.context.getText(R.string.food_select) }
        // The item is looked up by position when tapped, not at bind time.
        bindings.infoView.setOnClickListener { foodItemListener?.onClickFoodItem(getItem(position).foodItem) }
    }

    /**
     * The row with a matching id flips and all others are cleared: with A selected, toggling B
     * leaves only B selected, and toggling B again leaves none.
     */
    fun toggleItem(item: FoodItem) {
        for (selectedItem in data) {
            if (item.id == selectedItem.foodItem.id) {
                selectedItem.isSelected = !selectedItem.isSelected
            } else {
                selectedItem.isSelected = false
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Unlike toggleItem this never deselects the matching row; an id found in no row clears every
     * selection.
     */
    fun selectItem(item: FoodItem) {
        for (selectedItem in data) {
            selectedItem.isSelected = item.id == selectedItem.foodItem.id
        }
        notifyDataSetChanged()
    }

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_food
    }
}
