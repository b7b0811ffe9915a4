/*
 * Keeps rows in one mutable list that setItems replaces wholesale, and itemsView is the same list
 * typed read-only.
 */
package app.ui.list

abstract class ListRecyclerAdapter<T> : BaseRecyclerAdapter() {

    val items: MutableList<T> = ArrayList()

    val itemsView: List<T> = items

    fun setItems(items: Collection<T>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    final override fun getItemCount(): Int = items.size

}
