/*
 * Shows a list of type choices, marks one of them as selected and reports each new choice.
 * selectType stores the type, asks for a full rebind and then calls onTypeSelected. bindItemData
 * marks a row as selected when its code matches the code of selectedType.
 */
package app.draws

import android.text.TextUtils
import app.content.ItemActionHandler
import app.core.DispatchLambda
import app.home3.ServiceLookup
import app.ui.binding.TextOnlyBinding
import app.ui.list.ListItemViewHolder
import app.ui.list.ListRecyclerAdapter
import com.galvimex.androlandgarros.R
import se.ChatItem

class DrawsTypeFilterAdapter(types: List<ChatItem>,
                             selectedItem: ChatItem,
                             val onTypeSelected: DispatchLambda) : ListRecyclerAdapter<ChatItem>() {
    var selectedType: ChatItem = selectedItem

    init {
        setItems(types)
        this.selectedItem = ItemActionHandler(this, 5)
    }

    val lazyBinding = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLookup(this, 14))

    /**
     * A type not found in items gives -1 from indexOf, so nothing changes and the callback is not
     * called. Otherwise the callback gets the position and the type.
     */
    fun selectType(newType: ChatItem) {
        val index = items.indexOf(newType)
        if (index != -1) {
            selectedType = newType
            // A full rebind is used because both the old selected row and the new one have to
            // redraw.
            notifyDataSetChanged()
            onTypeSelected.invoke(index, newType)
        }
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.draws_type_filter_list_item
    override fun bindItemData(holder: ListItemViewHolder, position: Int) = with(holder.params as TextOnlyBinding) {
        root.tag = items[position].code
        nameText.text = holder.itemView.context.getString(items[position].labelId)
        // TextUtils.equals treats two null codes as equal, so rows with null codes count as a
        // match.
        nameText.isSelected = TextUtils.equals(items[position].code, selectedType.code)
    }
}
