/*
 * Keeps an ordered, mutable list of items for a BaseBindingAdapter subclass and pairs each edit
 * with the matching RecyclerView change notification, so the list and the shown rows stay in step.
 * adapterData, getAdapterData and items all return the backing list itself, not a copy, so callers
 * see later edits.
 */
package com.galvimex.dradato.ui.base.adapter

abstract class BaseBindingArrayAdapter<T> : BaseBindingAdapter() {
    protected val data : MutableList<T> = mutableListOf()

    val adapterData: List<T>
        get() = data

    /** [adapterData], as the older screens ask for it. */
    @JvmName("adapterDataList")
    fun getAdapterData(): List<T> = data

    /** The items shown, in order; setting them replaces the whole list. */
    var items: List<T>
        get() = data
        set(value) = setItems(value)

    fun setItems(items: Collection<T>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    open fun addItems(items: Collection<T>) {
        // Taken before the add, so it is the old size. For example, 3 items plus 2 added notifies
        // an insert of 2 starting at index 3.
        val startIndex = itemCount
        data.addAll(items)
        notifyItemRangeInserted(startIndex, items.size)
    }

    fun addItem(item: T) {
        data.add(item)
        notifyItemInserted(data.size - 1)
    }

    fun addItems(position: Int, items: Collection<T>) {
        data.addAll(position, items)
        notifyItemRangeInserted(position, items.size)
    }

    fun removeItem(index: Int) {
        if (index >= 0) {
            data.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Finds the first item equal to the argument, and does nothing if there is none.
     */
    fun removeItem(item: T) {
        val index = data.indexOf(item)
        if (index >= 0) {
            data.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun setItem(index: Int, item: T) {
        data[index] = item
        notifyItemChanged(index)
    }

    fun removeRange(startIndex: Int, count: Int) {
        // Always removes at startIndex because each removal shifts later items down. For example,
        // start 2 and count 3 removes the items that were at 2, 3 and 4.
        for (i in 0 until count) {
            data.removeAt(startIndex)
        }
        notifyItemRangeRemoved(startIndex, count)
    }

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    fun getItem(position: Int): T = data[position]

    override fun getItemCount(): Int = data.size
}
