/*
 * Binds MenuItem entries into bottom menu rows and keeps a single selection across them. Each
 * item's menuId doubles as its view type, and every type uses the same layout.
 */
package com.galvimex.dradato.ui.menu.bottommenu

import android.view.View

import com.galvimex.dradato.R
import com.galvimex.dradato.databinding.ItemBottomMenuBinding
import com.galvimex.dradato.ui.base.adapter.BaseBindingArrayAdapter
import com.galvimex.dradato.ui.base.adapter.BindableViewHolder
import com.galvimex.dradato.ui.menu.MenuItem

class BottomMenuAdapter : BaseBindingArrayAdapter<MenuItem>() {

	override fun getItemViewType(position: Int): Int {
		return data[position].menuId
	}

	override fun getLayoutResId(viewType: Int): Int {
		return R.layout.item_bottom_menu
	}

	override fun onBind(holder: BindableViewHolder<*>, position: Int) {
		val itemBinding = holder.bindings as ItemBottomMenuBinding
		val item = data[position]
		itemBinding.menuItem = item
		holder.bindings.executePendingBindings()
		// The bubble is shown only when hasBubble is true; otherwise it takes no space.
		itemBinding.bubble.visibility = if(item.hasBubble) View.VISIBLE else View.GONE

	}

	fun setSelectedItem(menuItemId: Int) {
		for ((i, item) in data.withIndex()) {
			// Only rows whose selection changes are updated; switching from id 2 to 5 notifies
			// just those two rows.
			if (item.isSelected != (item.menuId == menuItemId)) {
				item.isSelected = (item.menuId == menuItemId)
				notifyItemChanged(i)
			}
		}
	}

	val selectedItem: MenuItem?
		get() = data.firstOrNull { it.isSelected }
}
