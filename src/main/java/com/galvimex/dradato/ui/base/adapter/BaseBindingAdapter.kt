package com.galvimex.dradato.ui.base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter whose rows are data-bound layouts: each view type inflates the layout that
 * [getLayoutResId] gives for it, and [onBind] fills the row's binding.
 */
abstract class BaseBindingAdapter : RecyclerView.Adapter<BindableViewHolder<*>>() {

    abstract fun getLayoutResId(viewType: Int): Int

    abstract fun onBind(holder: BindableViewHolder<*>, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder<*> =
        BindableViewHolder.create<ViewDataBinding>(LayoutInflater.from(parent.context), getLayoutResId(viewType), parent)

    override fun onBindViewHolder(holder: BindableViewHolder<*>, position: Int) = onBind(holder, position)
}
