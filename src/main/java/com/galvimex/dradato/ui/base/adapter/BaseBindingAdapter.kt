package com.galvimex.dradato.ui.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter whose rows are data-bound layouts: each view type inflates the layout that
 * [getLayoutResId] gives for it, and [onBind] fills the row's binding. A tap on a row goes to
 * [itemClickListener] with the row's current position, unless the adapter handles its clicks
 * itself ([getHasInnerClickListener] false).
 */
abstract class BaseBindingAdapter : RecyclerView.Adapter<BindableViewHolder<*>>() {

    var itemClickListener: ((Context, BindableViewHolder<*>, Int) -> Unit)? = null
        @JvmName("assignItemClickListener") set

    fun setItemClickListener(listener: ((Context, BindableViewHolder<*>, Int) -> Unit)?) {
        itemClickListener = listener
    }

    open fun getHasInnerClickListener(): Boolean = true

    abstract fun getLayoutResId(viewType: Int): Int

    abstract fun onBind(holder: BindableViewHolder<*>, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder<*> {
        val holder = BindableViewHolder.create<ViewDataBinding>(LayoutInflater.from(parent.context), getLayoutResId(viewType), parent)
        if (getHasInnerClickListener()) {
            holder.itemView.setOnClickListener {
                // A row being removed has no position any more; its late tap is dropped.
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) itemClickListener?.invoke(holder.context, holder, position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindableViewHolder<*>, position: Int) = onBind(holder, position)
}
