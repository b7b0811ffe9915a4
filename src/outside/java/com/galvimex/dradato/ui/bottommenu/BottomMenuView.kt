/*
 * Shows a fixed set of menu items as a single-row grid, one column per item. A tap is handled only
 * while suppressClicks is zero. The tap goes first to menuCallBack, which can consume it;
 * otherwise the view selects the item itself on a later message-loop pass.
 */
package com.galvimex.dradato.ui.bottommenu

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.androlandgarros.R
import tj.a_2
import y9.BottomMenuAdapter
import y9.BottomMenuItem

class BottomMenuView @JvmOverloads
constructor(
        context: Context, attrs: AttributeSet?
) : RecyclerView(context, attrs), a_2 {

    private val adapter = BottomMenuAdapter()

    var menuCallBack: MenuCallBack? = null

    // Clicks are acted on only while this is zero; nothing shown here changes it.
    private var suppressClicks = 0

    interface MenuCallBack {

        fun onMenuItemClick(menuItemId: Int): Boolean

        fun getLaunchMenuItemId(): Int
    }

    init {
        // menuItems is a getter with no backing field, so reading it here works even though it is
        // declared below the init block.
        adapter.setItems(menuItems)

        // The span count equals the item count, so with five items each one takes one of five
        // columns on a single row.
        layoutManager = GridLayoutManager(context, adapter.itemCount)

        setAdapter(adapter)

        adapter.setOnItemClick { _, _, position ->
            if (suppressClicks == 0) {
                val item = adapter.getItem(position)
                val itemId = item.id

                // The callback may consume the click; otherwise the item gets selected here
                if (menuCallBack?.onMenuItemClick(itemId) != true) {
                    // With no callback set, the safe call yields null, which is not true, so the
                    // item is still selected here.
                    onItemClicked(itemId)
                }
            }
        }

        isFocusable = false
    }

    fun onItemClicked(itemId: Int) {
        // post queues the selection on the view's message queue, so it runs after the current
        // click dispatch has returned.
        post {
            adapter.selectItem(itemId)
        }
    }

    fun resetSelection() {
        adapter.resetSelection()
    }

    // Each read builds a new list; the last entry passes an extra sixth argument that the others
    // omit.
    val menuItems: List<BottomMenuItem>
        get() = listOf(
                BottomMenuItem(R.id.bottom_menu_home, R.string.tab_bar_home, R.drawable.bottom_menu_ic_home_unselected, R.drawable.bottom_menu_ic_home_selected, false),
                BottomMenuItem(R.id.bottom_menu_news, R.string.tab_bar_news, R.drawable.bottom_menu_ic_news_unselected, R.drawable.bottom_menu_ic_news_selected, false),
                BottomMenuItem(R.id.bottom_menu_matches, R.string.tab_bar_matches, R.drawable.bottom_menu_ic_matches_unselected, R.drawable.bottom_menu_ic_matches_selected, false),
                BottomMenuItem(R.id.bottom_menu_schedule, R.string.tab_bar_schedule, R.drawable.bottom_menu_ic_schedule_unselected, R.drawable.bottom_menu_ic_schedule_selected, false),
                BottomMenuItem(R.id.bottom_menu_draws, R.string.tab_bar_draws, R.drawable.bottom_menu_ic_draws_unselected, R.drawable.bottom_menu_ic_draws_selected, false, false)
        )

}
