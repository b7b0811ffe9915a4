// Stand-in for the compositeadapter library (com.originsdigital.compositeadapter), which no registry serves:
// a list adapter whose items (the app's AdapterItem) make, bind and diff their own views. Only the members
// that the app calls.
package com.originsdigital.compositeadapter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import click.ClickEvent

class CompositeAdapter : ListAdapter<AdapterItem, RecyclerView.ViewHolder>(ItemDiff) {

    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    /** The first item of the list with this view type makes the holder. */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item = currentList.first { it.viewType == viewType }
        return BindingViewHolder(item.createViewHolder(LayoutInflater.from(parent.context), parent))
    }

    /** Binds the item's views, and hands the holder and its data (a ClickEvent) to the item's click listener on a tap. */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        item.bindViewHolder(holder)
        @Suppress("UNCHECKED_CAST")
        val onClick = item.sectionModel as ((Any?) -> Unit)?
        if (onClick == null) {
            holder.itemView.setOnClickListener(null)
        } else {
            holder.itemView.setOnClickListener { onClick(ClickEvent(holder, item.itemData)) }
        }
    }

    private object ItemDiff : DiffUtil.ItemCallback<AdapterItem>() {
        override fun areItemsTheSame(oldItem: AdapterItem, newItem: AdapterItem) =
            oldItem.javaClass == newItem.javaClass && oldItem.label == newItem.label

        override fun areContentsTheSame(oldItem: AdapterItem, newItem: AdapterItem) = oldItem == newItem

        override fun getChangePayload(oldItem: AdapterItem, newItem: AdapterItem) = oldItem.getChangePayload(newItem)
    }
}
