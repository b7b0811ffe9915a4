package com.galvimex.dradato.ui.views.food

import android.content.Context
import android.util.AttributeSet
import fooddata.FoodItem
import foodlist.FoodItemClickListener
import foodlist.FoodItemEntry
import foodlist.FoodItemsAdapter
import foodlist.FoodListView
import lambdas.AdapterLambda

open class FoodItemsView(
        context: Context,
        attrs: AttributeSet?
) : FoodListView(context, attrs, 0) {

    override var items: List<FoodItem> = emptyList()
        set(value) {
            field = value
            adapter.replaceItems(value.map { FoodItemEntry(it) })
        }

    override val adapter = FoodItemsAdapter().apply { selectedProvider = AdapterLambda(this, 6) }

    fun setItemClickListener(listener: FoodItemClickListener) { adapter.itemClickListener = listener }

    /**
     * Entries are matched by id, not by reference: the matching ones are selected and every other
     * one is cleared, then the whole list is redrawn.
     */
    fun updateSelection(foodItem: FoodItem) {
        adapter.apply {
            entries.forEach { it.isSelected = foodItem.id == it.foodItem.id }
            notifyDataSetChanged()
        }
    }
}
