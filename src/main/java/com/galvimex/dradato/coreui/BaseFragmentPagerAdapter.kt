package com.galvimex.dradato.coreui

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * A pager of one fragment per item of [T]; [idOf] gives each item the id that keeps its page when
 * the items change.
 */
abstract class BaseFragmentPagerAdapter<T>(
    private val idOf: (T) -> Long,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val items = mutableListOf<T>()

    fun getItem(position: Int): T = items[position]

    /** [setItems] under the name the calendar's pager uses. */
    fun submitList(newItems: List<T>) = setItems(newItems)

    fun setItems(newItems: List<T>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = idOf(items[position])

    override fun containsItem(itemId: Long): Boolean = items.any { idOf(it) == itemId }
}
