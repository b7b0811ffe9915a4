package com.galvimex.dradato.ui.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.databinding.ItemTicketBinding
import databinding.ItemTicketFilterBinding
import databinding.RootBinding

/** A row of a [BaseListAdapter] with the [binding] of its layout. */
class BaseViewHolder<out B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {
    val context: Context get() = itemView.context
}

/**
 * The older list adapter: a list of [T] whose rows inflate the layout that [getLayoutResId] gives for
 * their view type and bind it with [onBind]; a tap on a row goes to the item click listener.
 */
abstract class BaseListAdapter<T> : RecyclerView.Adapter<BaseViewHolder<*>>() {

    private val items = mutableListOf<T>()
    private var itemClickListener: ((Context, BaseViewHolder<*>, Int) -> Unit)? = null

    abstract fun getLayoutResId(position: Int): Int

    abstract fun onBind(holder: BaseViewHolder<*>, position: Int)

    fun getItem(position: Int): T = items[position]

    fun setItems(newItems: Collection<T>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun addItem(item: T) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun setItemClickListener(listener: ((Context, BaseViewHolder<*>, Int) -> Unit)?) {
        itemClickListener = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val layout = getLayoutResId(viewType)
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        val binding: ViewBinding = when (layout) {
            R.layout.item_ticket -> ItemTicketBinding.bind(view)
            R.layout.item_ticket_filter -> ItemTicketFilterBinding.bind(view)
            else -> object : RootBinding(view) {}
        }
        return BaseViewHolder(binding).also { holder ->
            holder.itemView.setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) itemClickListener?.invoke(holder.context, holder, position)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) = onBind(holder, position)
}
