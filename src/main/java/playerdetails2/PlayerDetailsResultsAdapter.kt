/*
 * Binds date header rows itself and leaves every other row type to BaseMatchAdapter. Header items
 * are plain strings, written into the label of a FrameTextBinding.
 */
package playerdetails2

import app.ui.list.ListItemViewHolder
import app.ui.binding.FrameTextBinding
import app.matches2.BaseMatchAdapter

class PlayerDetailsResultsAdapter: BaseMatchAdapter() {
    override fun bindItemData(viewHolder: ListItemViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            VIEW_TYPE_DATE -> {
                val date = getItem(position) as String
                (viewHolder.params as FrameTextBinding).label.text = date
            }
            else -> {
                super.bindItemData(viewHolder, position)
            }
        }
    }
}
