/*
 * Drives the food basket list from a flat list of BasketItem rows, where each row's type code
 * picks both its layout and its binding branch. getItemViewType returns each row's type,
 * getLayoutResId maps that type to a layout, and onBind casts the row and its view binding to the
 * matching concrete classes and fills them. Menu rows show a main dish, an optional drink and
 * dessert, up to three extras, and edit and delete controls. Every button passes the row's
 * FoodOrderItem to the BasketClickListener. Because rows are recycled, each branch sets both the
 * shown and the hidden state of every optional view.
 */
package com.galvimex.dradato.ui.food.adapters

import android.view.View
import callbacks.ClickCallback

import com.galvimex.dradato.R
import com.galvimex.dradato.databinding.ItemBasketMenuBinding
import com.galvimex.dradato.databinding.ItemBasketSelectDateBinding
import com.galvimex.dradato.databinding.ItemBasketTitleBinding
import com.galvimex.dradato.models.food.FoodOrderItem
import com.galvimex.dradato.models.prismic.food.FoodItem
import com.galvimex.dradato.ui.base.adapter.BaseBindingArrayAdapter
import com.galvimex.dradato.ui.base.adapter.BindableViewHolder
import com.galvimex.dradato.ui.food.basket.BasketClickListener
import com.galvimex.dradato.ui.views.food.FoodCartExtraView
import com.galvimex.dradato.utils.AppUtils

class FoodBasketAdapter(val listener: BasketClickListener) : BaseBindingArrayAdapter<BasketItem>() {

    companion object {
        private const val MENU_FORMAT = "%s - %s\n%s\n%s"
    }

    /**
     * The casts hold only while each row's type matches its subclass (ITEM_MENU on a
     * FoodBasketItem, and so on); a mismatch throws ClassCastException.
     */
    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        val basketItem = getItem(position)
        when (holder.itemViewType) {
            BasketItem.ITEM_TITLE -> {
                val bindings = holder.bindings as ItemBasketTitleBinding
                bindings.title.text = (basketItem as TitleItem).title
            }
            BasketItem.ITEM_ADD_MENU -> {
                // The listener is set on every bind, so a recycled row always reaches the current
                // listener; this row binds no data.
                holder.itemView.setOnClickListener { listener.onAddNewOrderClick() }
            }
            BasketItem.ITEM_MENU -> {
                val foodOrderItem = (basketItem as FoodBasketItem).foodOrderItem
                val bindings = holder.bindings as ItemBasketMenuBinding

                // The price shown is the whole menu price, prefixed with " - " so that it reads
                // after the dish name.
                foodOrderItem.mainDish?.let {
                    bindings.mealView.setName(it.title)
                    bindings.mealView.setPrice(" - " + AppUtils.formatPrice(foodOrderItem.menuPrice))
                }

                // Drink and dessert set both VISIBLE and GONE, so a recycled row never keeps a
                // view from a previous order.
                foodOrderItem.drink?.let {
                    bindings.drinkView.visibility = View.VISIBLE
                    bindings.drinkView.setName(it.title)
                } ?: let {
                    bindings.drinkView.visibility = View.GONE
                }

                foodOrderItem.dessert?.let {
                    bindings.desertView.visibility = View.VISIBLE
                    bindings.desertView.setName(it.title)
                } ?: let {
                    bindings.desertView.visibility = View.GONE
                }

                // Local helper: a null extra hides its view; otherwise the view shows the extra's
                // title and price, and its delete and edit callbacks report this order together
                // with that specific extra.
                fun bindExtra(extra: FoodItem?, view: FoodCartExtraView) {
                    extra?.let {
                        view.visibility = View.VISIBLE
                        view.setExtraData(it.title, " - " + AppUtils.formatPrice(it.price))
                        view.deleteListener = ClickCallback {
                            listener.onDeleteOrderItemClick(foodOrderItem, it)
                        }
                        view.editListener = ClickCallback {
                            listener.onEditOrderItemClick(foodOrderItem, it)
                        }
                    } ?: let {
                        view.visibility = View.GONE
                    }
                }

                // With no extras the whole container is hidden, so the three extra slots are left
                // untouched.
                if (foodOrderItem.extras.isEmpty()) {
                    bindings.extrasContainer.visibility = View.GONE
                } else {
                    bindings.extrasContainer.visibility = View.VISIBLE
                    val views = mutableListOf(bindings.extraView0, bindings.extraView1, bindings.extraView2)
                    // Bound views are removed from the last index down; the remaining ones are hidden
                    foodOrderItem.extras.withIndex().reversed().forEach { (index, extra) ->
                        bindExtra(extra, views[index])
                        views.removeAt(index)
                    }
                    if (views.isNotEmpty()) views.forEach { it.visibility = View.GONE }
                }

                // Edit and delete callbacks are rebound on every bind so that they capture this
                // row's foodOrderItem rather than one from a recycled binding.
                bindings.editMenu.editListener = ClickCallback {
                    listener.onEditOrderClick(foodOrderItem)
                }
                // Delete appears only when the adapter's data holds more than one menu row, so the
                // last remaining order offers no delete here; INVISIBLE keeps its space in the
                // layout.
                bindings.editMenu.setDeleteVisibility(
                    if (data.count { it.type == BasketItem.ITEM_MENU } > 1)
                        View.VISIBLE
                    else
                        View.INVISIBLE
                )
                bindings.editMenu.deleteListener = ClickCallback {
                    listener.onDeleteOrderClick(foodOrderItem)
                }
            }
            BasketItem.ITEM_SELECT_DATE -> {
                val bindings = holder.bindings as ItemBasketSelectDateBinding
                holder.itemView.setOnClickListener { listener.onSelectDateClick() }
                (basketItem as SelectDateItem).date?.let {
                    bindings.icon.setImageResource(R.drawable.ic_calendar_checked)
                    bindings.text.text = holder.context.getString(R.string.food_basket_date_validated)
                } ?: let {
                    bindings.icon.setImageResource(R.drawable.ic_calendar)
                    bindings.text.text = holder.context.getString(R.string.food_basket_select_date)
                }
            }
        }
    }

    private fun formatOrderItem(orderItem: FoodOrderItem): String =
        "${orderItem.mainDish?.title} - ${AppUtils.formatPrice(orderItem.menuPrice)}\n" +
                "${orderItem.drink?.title}" +
                if (orderItem.hasDessert) "\n${orderItem.dessert?.title}" else ""

    private fun formatExtraItems(orderItem: FoodOrderItem): String {
        if (orderItem.extras.isEmpty()) return ""
        var formatted = ""
        orderItem.extrasCount.toList().forEachIndexed { index: Int, pair: Pair<FoodItem, Int> ->
            formatted += pair.first.title
            if (pair.second > 1) formatted += " x${pair.second}"
            if (index == 0) formatted += " - " + AppUtils.formatPrice(orderItem.extrasPrice)
            if (index != orderItem.extrasCount.size - 1) formatted += "\n"
        }
        return formatted
    }

    /**
     * ITEM_TITLE and any unknown code fall through to the title layout.
     */
    override fun getLayoutResId(viewType: Int): Int =
        when (viewType) {
            BasketItem.ITEM_ADD_MENU -> R.layout.item_basket_add_menu
            BasketItem.ITEM_MENU -> R.layout.item_basket_menu
            BasketItem.ITEM_SELECT_DATE -> R.layout.item_basket_select_date
            else -> R.layout.item_basket_title
        }

    override fun getHasInnerClickListener(): Boolean = false

    /**
     * Returning the row's own code makes holder.itemViewType in onBind equal to it.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type
}
