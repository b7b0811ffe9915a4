// Stand-in for the tab strip com.astuetz.TabPointsLayout (a variant of PagerSlidingTabStrip that no
// registry serves): one text tab per page of a ViewPager, the current page's tab in the selected
// typeface; a tap on a tab shows its page.
package com.astuetz

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

class TabPointsLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var pager: ViewPager? = null
    private var normalTypeface: Typeface? = null
    private var selectedTypeface: Typeface? = null

    fun setViewPager(pager: ViewPager) {
        this.pager = pager
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = updateTabs()
        })
        pager.adapter?.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() = notifyDataSetChanged()
        })
        notifyDataSetChanged()
    }

    fun setTypeface(normal: Typeface?, selected: Typeface?) {
        normalTypeface = normal
        selectedTypeface = selected
        updateTabs()
    }

    fun notifyDataSetChanged() {
        removeAllViews()
        val adapter = pager?.adapter ?: return
        for (position in 0 until adapter.count) {
            val tab = TextView(context)
            tab.text = adapter.getPageTitle(position)
            tab.gravity = Gravity.CENTER
            tab.setOnClickListener { pager?.currentItem = position }
            addView(tab, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        updateTabs()
    }

    private fun updateTabs() {
        val current = pager?.currentItem ?: return
        for (index in 0 until childCount) {
            (getChildAt(index) as TextView).typeface = if (index == current) selectedTypeface else normalTypeface
        }
    }
}
