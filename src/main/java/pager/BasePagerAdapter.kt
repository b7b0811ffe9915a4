package pager

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * A fragment pager over a list of items whose stable ids come from [itemId] (a Long per item), so
 * a page keeps its fragment when the list changes around it. Subclasses create the page of each
 * position from [items].
 */
abstract class BasePagerAdapter(
    private val itemId: (Any?) -> Any?,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    var items: List<Any?> = emptyList()
        private set

    /** Replaces the pages with one per tab, in order. */
    fun setTabs(tabs: List<Any?>) {
        items = tabs.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = itemId(items[position]) as Long

    override fun containsItem(id: Long): Boolean = items.any { itemId(it) == id }
}
