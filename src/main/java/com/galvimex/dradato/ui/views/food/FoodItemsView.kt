package com.galvimex.dradato.ui.views.food

import android.content.Context
import android.util.AttributeSet
import fooddata.FoodItem

open class FoodItemsView(
        context: Context,
        attrs: AttributeSet?
) : BaseFoodItemsView(context, attrs, 0) {

    override var items: List<FoodItem> = emptyList()
        set(value) {
            field = value
            adapter.setItems(value.map { AdapterFoodItem(it) })
        }

    override val adapter = FoodItemsAdapter()

    var itemClickListener: FoodItemClickListener?
        get() = adapter.foodItemListener
        set(listener) { adapter.foodItemListener = listener }

    fun toggleItem(foodItem: FoodItem) = adapter.toggleItem(foodItem)

    fun selectItem(foodItem: FoodItem) = adapter.selectItem(foodItem)

    /**
     * Entries are matched by id, not by reference: the matching ones are selected and every other
     * one is cleared, then the whole list is redrawn.
     */
    fun updateSelection(foodItem: FoodItem) {
        adapter.apply {
            adapterData.forEach { it.isSelected = foodItem.id == it.foodItem.id }
            notifyDataSetChanged()
        }
    }

    /** One dish of the section and whether it is the section's pick. */
    class AdapterFoodItem(val foodItem: FoodItem, var isSelected: Boolean = false)

    /** A dish picked (null when the pick is cleared) or its details asked for. */
    interface FoodItemClickListener {
        fun setSelectedFoodItem(item: FoodItem?)

        fun onClickFoodItem(item: FoodItem)
    }
}
