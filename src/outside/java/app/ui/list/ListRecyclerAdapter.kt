package app.ui.list

abstract class ListRecyclerAdapter : BaseRecyclerAdapter() {

    val items: MutableList<Any> = ArrayList()

    /**
     * Read-only view of the same list, so it reflects later changes.
     */
    val itemsView: List<Any> = items

    fun setItems(items: Collection<Any>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    final override fun getItemCount(): Int = items.size

}
