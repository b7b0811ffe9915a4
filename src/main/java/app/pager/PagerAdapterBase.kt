package app.pager

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * A pager of fragments, one per item of [items]; [itemId] gives each item's stable id, so a page
 * keeps its fragment while the list around it changes.
 */
abstract class PagerAdapterBase(
    private val itemId: (Any?) -> Long,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    @JvmField
    var items: List<Any?> = emptyList()

    fun submitPages(pages: List<Any?>) {
        items = pages
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = itemId(items[position])

    override fun containsItem(id: Long): Boolean = items.any { itemId(it) == id }
}
