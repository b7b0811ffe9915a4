/*
 * Shows five fixed tabs in one grid row, for a bottom navigation bar. The init block builds the
 * items from menuItems, sizes the grid to that count and hands the adapter a click listener that
 * holds this view. refreshItems rebuilds the items so the menu badge follows the stored
 * preference, and keeps the current selection. The lock counter and the callback are only stored
 * here, for outside code to use.
 */
package com.galvimex.dradato.ui.menu.bottommenu

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvimex.androlandgarros.R



import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import utils.PreferenceUtils

class BottomMenuView(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs), KoinComponent {

    /**
     * Injected lazily through Koin and read again each time menuItems is built, so a rebuilt list
     * picks up the current preference.
     */
    private val preferenceUtils: PreferenceUtils by inject()

    /**
     * Changed only by lock and unlock; callers can read it but not set it.
     */
    var lockCount = 0
        private set

    private val itemAdapter = BottomMenuAdapter()

    /**
     * The getter builds a new list of five unselected items on every access, with labels resolved
     * from the view's context at that moment.
     */
    val menuItems: List<BottomMenuItem>
        get() {
            val itemsList = mutableListOf<BottomMenuItem>()
            itemsList.add(BottomMenuItem(
                R.id.id_menu_news,
                context.getString(R.string.tab_bar_news),
                R.drawable.ic_menu_news,
                selected = false
            ))

            itemsList.add(BottomMenuItem(
                R.id.id_menu_players,
                context.getString(R.string.tab_bar_players),
                R.drawable.ic_menu_players,
                selected = false
            ))

            itemsList.add(BottomMenuItem(
                R.id.id_menu_matches,
                context.getString(R.string.tab_bar_matches),
                R.drawable.ic_menu_matches,
                selected = false
            ))

            itemsList.add(BottomMenuItem(
                R.id.id_menu_schedule,
                context.getString(R.string.tab_bar_schedule),
                R.drawable.ic_menu_schedule,
                selected = false
            ))

            // The menu tab shows a badge until the menu has been opened
            itemsList.add(BottomMenuItem(
                R.id.id_menu_menu,
                context.getString(R.string.tab_bar_menu),
                R.drawable.ic_menu_menu,
                selected = false,
                showBadge = !preferenceUtils.isMenuOpened()
            ))

            return itemsList
        }

    var menuCallBack: MenuCallback? = null

    /**
     * The property already has a JVM setter named setMenuCallBack, so renaming this function
     * avoids a clash between two methods with the same JVM signature.
     */
    @JvmName("menuCallBack")
    fun setMenuCallBack(callback: MenuCallback) {
        menuCallBack = callback
    }

    init {
        itemAdapter.setItems(menuItems)

        // The span count equals the item count (five), so every item sits in one row with one
        // column each.
        layoutManager = GridLayoutManager(context, itemAdapter.itemCount)
        adapter = itemAdapter

        itemAdapter.setItemClickListener(MenuItemClickListener(this))

        isFocusable = false
    }

    fun lock() {
        lockCount++
    }

    fun unlock() {
        lockCount--
    }

    fun selectItem(position: Int) {
        // Posting defers the change to the view's message queue, so it runs after any pending
        // layout work.
        post { itemAdapter.setSelectedItem(position) }
    }

    fun refreshItems() {
        // The rebuilt items all start unselected, so the current selection is carried over.
        val selectedId = itemAdapter.selectedItem?.menuId
        itemAdapter.setItems(menuItems)
        // The selection is restored by menu id, not by position.
        selectedId?.let { itemAdapter.setSelectedItem(it) }
        // Rebinds every row so that changed badges are redrawn.
        itemAdapter.notifyDataSetChanged()
    }

    /** Redraws the items, whose badges follow the stored preferences. */
    fun update() = refreshItems()

    interface MenuCallback {
        fun getLaunchMenuItemId(): Int
        fun onMenuItemClick(newItemId: Int): Boolean
    }
}
