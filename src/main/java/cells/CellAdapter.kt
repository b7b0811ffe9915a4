package cells

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import app.agenda.HolderClickListener
import com.galvimex.androlandgarros.R

/**
 * The list adapter of the cell screens: each [AdapterItem] gives its view type, builds its own
 * binding and binds it. Items are matched by view type and label, and redrawn when their data
 * changes. Each holder is kept as its item view's tag, and a tap on an item with a click handler
 * (its section model) passes that handler a ClickEvent.
 */
class CellAdapter : ListAdapter<AdapterItem, RecyclerView.ViewHolder>(ItemDiff) {

    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item = currentList.first { it.viewType == viewType }
        val holder = BindingViewHolder(item.createViewHolder(LayoutInflater.from(parent.context), parent))
        holder.itemView.setTag(R.id.composite_adapter_view_holder_tag, holder)
        if (item.sectionModel != null) {
            holder.itemView.setOnClickListener(HolderClickListener(this))
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as? BindingViewHolder)?.boundItem = item
        item.bindViewHolder(holder)
    }

    companion object {
        /** The item the holder shows, read from the adapter it is bound to. */
        fun getItem(holder: RecyclerView.ViewHolder): AdapterItem =
            (holder as? BindingViewHolder)?.boundItem as AdapterItem?
                ?: (holder.bindingAdapter as CellAdapter).getItem(holder.bindingAdapterPosition)
    }

    private object ItemDiff : DiffUtil.ItemCallback<AdapterItem>() {
        override fun areItemsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean =
            oldItem.viewType == newItem.viewType && oldItem.label == newItem.label

        override fun areContentsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean =
            oldItem.itemData == newItem.itemData

        override fun getChangePayload(oldItem: AdapterItem, newItem: AdapterItem): Any? =
            oldItem.getChangePayload(newItem)
    }
}
