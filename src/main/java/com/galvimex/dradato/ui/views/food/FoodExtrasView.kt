/*
 * A list of extras shown through FoodExtrasAdapter in the base class's recycler. Assigning items
 * wraps each FoodItem in an AdapterExtraItem with a count of 0, so assigning a list again resets
 * every count. Increasing or decreasing an item and the click listener go straight to the adapter.
 */
package com.galvimex.dradato.ui.views.food

import android.content.Context
import android.util.AttributeSet
import com.galvimex.dradato.R
import fooddata.FoodItem
import kotlinx.android.synthetic.main.view_food_items.view.recycler

class FoodExtrasView(
        context: Context,
        attrs: AttributeSet?
) : BaseFoodItemsView(context, attrs, 0) {

    override var items: List<FoodItem> = emptyList()
        set(value) {
            field = value
            // A new list of wrappers replaces the adapter's data, so counts from the earlier list
            // do not carry over.
            adapter.setItems(value.map { AdapterExtraItem(it) })
        }

    override val adapter: FoodExtrasAdapter = FoodExtrasAdapter()

    init {
        recycler.apply {
            // Assigning the layoutParams back makes the recycler apply the new height. That height
            // is the grid_5_5 dimension in pixels and replaces the height from the layout.
            layoutParams = layoutParams.apply {
                height = context.resources.getDimensionPixelSize(R.dimen.grid_5_5)
            }
        }
    }

    fun setItemClickListener(listener: FoodExtraClickListener) {
        adapter.foodItemListener = listener
    }

    fun increaseItem(foodItem: FoodItem) = adapter.increaseItem(foodItem)

    fun decrease(foodItem: FoodItem) = adapter.decreaseItem(foodItem)

    /** One extra of the list and how many of it the order holds. */
    class AdapterExtraItem(val foodItem: FoodItem, var count: Int = 0)

    /** An extra added or removed, or its details asked for. */
    interface FoodExtraClickListener {
        fun addFoodItem(item: FoodItem)

        fun removeFoodItem(item: FoodItem)

        fun onClickInfo(item: FoodItem)
    }
}
