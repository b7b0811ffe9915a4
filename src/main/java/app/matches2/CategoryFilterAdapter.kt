/*
 * Shows one category button per item, labelled through labelProvider and marked with an indicator
 * drawable when the item equals selectedItem2. Each button's tag holds its item, and init installs
 * an ItemActionHandler as the inherited selectedItem.
 */
package app.matches2

import app.content.ItemActionHandler
import app.ui.binding.ItemCategoryFilterBinding
import app.ui.list.ListItemViewHolder
import app.ui.list.ListRecyclerAdapter
import com.galvimex.androlandgarros.R

class CategoryFilterAdapter<T>(
    val labelProvider: (item: T) -> CharSequence,
    val idProvider: (item: T) -> Any?,
    val secondaryProvider: (item: T) -> Any?
    ) : ListRecyclerAdapter<T>() {

    var selectedItem2: T? = null

    override fun getLayoutId(viewType: Int) = R.layout.item_category_filter

    override fun bindItemData(holder: ListItemViewHolder, position: Int) {
        val binding = holder.params as ItemCategoryFilterBinding
        val item = items[position]
        binding.actionButton.run {
            text = labelProvider(item)
            tag = item
            // Uses equals, so a distinct but equal item counts as selected; a null selectedItem2
            // selects nothing unless an item is null.
            val selected = item == selectedItem2
            isSelected = selected
            // Passing 0 clears the bottom drawable, so a recycled button drops an indicator left
            // from an earlier bind.
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, 0,
                if (selected) R.drawable.ic_category_selected_indicator else 0
            )
        }
    }

    init {
        selectedItem = ItemActionHandler(this, 11)
    }
}
