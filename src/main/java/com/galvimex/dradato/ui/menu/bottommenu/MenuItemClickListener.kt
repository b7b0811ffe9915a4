package com.galvimex.dradato.ui.menu.bottommenu

import android.content.Context
import com.galvimex.dradato.ui.base.adapter.BindableViewHolder

/**
 * A tap on a bottom menu entry. Nothing happens while the menu is locked; otherwise the host's
 * MenuCallback handles the entry's id, and an entry it accepts becomes the selected one.
 */
class MenuItemClickListener(private val menuView: BottomMenuView) : (Context, BindableViewHolder<*>, Int) -> Unit {
    override fun invoke(context: Context, holder: BindableViewHolder<*>, position: Int) {
        if (menuView.lockCount > 0) return
        val itemId = (menuView.adapter as BottomMenuAdapter).adapterData[position].menuId
        if (menuView.menuCallBack?.onMenuItemClick(itemId) == true) {
            menuView.selectItem(itemId)
        }
    }
}
