/*
 * Backs a ViewPager with a list of items and inflates a fresh data-binding layout for each page.
 * instantiateItem inflates getLayoutId() without attaching it, lets the subclass bind the item at
 * that position, adds the root to the container and returns the root as the page key.
 * isViewFromObject matches pages by identity, and destroyItem removes that same view.
 */
package com.galvimex.dradato.ui.base.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.PagerAdapter

abstract class BaseViewPagerBindingAdapter<D> : PagerAdapter() {
    protected val data : MutableList<D> = ArrayList()

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun bindItem(bindings: ViewDataBinding, position: Int)

    fun setItems(items: Collection<D>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): D = data[position]

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(container.context), getLayoutId(), container, false)
        bindItem(binding, position)
        container.addView(binding.root)

        return binding.root
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun getCount(): Int = data.size

    /**
     * POSITION_NONE makes the pager treat every page as gone after notifyDataSetChanged, so
     * setItems rebuilds all pages from the new data.
     */
    override fun getItemPosition(obj: Any): Int = PagerAdapter.POSITION_NONE

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }
}
