package com.galvimex.dradato.ui.main.matchdetails

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * A pager of views, one page per data item. Subclasses build each page in createView and keep it
 * in mViewsHolderMap under its position; a destroyed page leaves the map.
 */
abstract class BasePagerAdapter<T> : PagerAdapter() {

    private val data: MutableList<T> = ArrayList()
    protected val mViewsHolderMap: MutableMap<Int, View> = HashMap()

    fun setData(items: List<T>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    fun getDataItem(position: Int): T = data[position]

    abstract fun createView(container: ViewGroup, position: Int): View

    override fun getCount(): Int = data.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = createView(container, position)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
        mViewsHolderMap.remove(position)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item
}
