/*
 * Wraps a data-binding object in a RecyclerView view holder, using the binding's root as the item
 * view so that the binding and its view travel together.
 */
package com.galvimex.dradato.ui.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindableViewHolder<out T : ViewDataBinding>(val bindings: T) : RecyclerView.ViewHolder(bindings.root) {

    val context: Context
        get() = itemView.context

    companion object {

        fun <B : ViewDataBinding> create(inflater: LayoutInflater, @LayoutRes layoutResId: Int, parent: ViewGroup): BindableViewHolder<B> {
            // Inflates against the parent for layout params but does not attach, because
            // RecyclerView attaches holders itself.
            val binding = DataBindingUtil.inflate<B>(inflater, layoutResId, parent, false)
            return BindableViewHolder(binding)
        }
    }
}
