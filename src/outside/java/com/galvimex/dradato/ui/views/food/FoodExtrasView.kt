package com.galvimex.dradato.ui.views.food

import android.content.Context
import android.util.AttributeSet
import com.galvimex.dradato.R
import fooddata.FoodItem
import foodlist.FoodExtraClickListener
import foodlist.FoodExtraEntry
import foodlist.FoodExtrasAdapter
import foodlist.FoodListView

class FoodExtrasView(
        context: Context,
        attrs: AttributeSet?
) : FoodListView(context, attrs, 0) {

    /**
     * Every assignment rebuilds the adapter, one FoodExtraEntry per item, in list order.
     */
    override var items: List<FoodItem> = emptyList()
        set(value) {
            field = value
            adapter.replaceItems(value.map { FoodExtraEntry(it) })
        }

    override val adapter: FoodExtrasAdapter = FoodExtrasAdapter()

    /**
     * Reassigning layoutParams applies the fixed grid_5_5 height whatever the layout file says.
     */
    init {
        binding.list.apply {
            layoutParams = layoutParams.apply {
                height = context.resources.getDimensionPixelSize(R.dimen.grid_5_5)
            }
        }
    }

    fun setItemClickListener(listener: FoodExtraClickListener) {
        adapter.itemClickListener = listener
    }

    /**
     * Only an existing cart item is counted up, for example 2 becomes 3. If there is none, nothing
     * is added, but the list still refreshes.
     */
    fun incrementCount(foodItem: FoodItem) {
        adapter.apply {
            val count = getCartItem(foodItem)?.count ?: 0
            getCartItem(foodItem)?.count = count + 1
            notifyDataSetChanged()
        }
    }
}
