/*
 * Holds a mixed row list for a list adapter; setPlayers replaces it wholesale and refreshes every
 * row, and the count and view-type lookups read it, giving one no-data row when it is empty.
 */
package com.galvimex.dradato.ui.main.players

import com.galvimex.dradato.models.players.PlayerImpl
import com.galvimex.dradato.ui.base.adapter.BaseBindingAdapter
import com.galvimex.dradato.ui.base.adapter.BindableViewHolder

open class BasePlayersAdapter : BaseBindingAdapter() {

    val data: MutableList<Any> = mutableListOf()

    fun setPlayers(matchList: List<Any>) {
        data.clear()
        data.addAll(matchList)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): Any {
        // An empty list yields a placeholder object, so the no-data row at position 0 never
        // indexes the list.
        return if (data.isEmpty()) {
            return Any()
        } else {
            data[position]
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Emptiness is tested first, so the placeholder row becomes TYPE_NO_DATA rather than a
        // divider.
        return when {
            data.isEmpty() -> TYPE_NO_DATA
            item is PlayerImpl -> TYPE_PLAYER
            else -> TYPE_DIVIDER
        }
    }

    // An empty list still shows a single "no data" row
    override fun getItemCount(): Int = if (data.size == 0) 1 else data.size

    override fun getLayoutResId(viewType: Int): Int = 0

    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
    }

    companion object {
        val TYPE_DIVIDER: Int = 1
        val TYPE_PLAYER: Int = 2
        val TYPE_NO_DATA: Int = 3
    }
}
