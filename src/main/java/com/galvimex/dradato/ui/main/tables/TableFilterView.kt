/*
 * Inflates view_table_filter into this frame and copies the frame's selected state onto the inner
 * label, container and arrow. setSelectedFilter replaces only the label's text and leaves the
 * selected state as it is.
 */
package com.galvimex.dradato.ui.main.tables

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.galvimex.dradato.R

class TableFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_table_filter, this)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Selected filters show white text and unselected ones app_black; the container and arrow
        // get the same selected flag, so they always match this view's state.
        findViewById<TextView>(R.id.label).setTextColor(ContextCompat.getColor(context, if (selected) R.color.white else R.color.app_black))
        findViewById<RelativeLayout>(R.id.container).isSelected = selected
        findViewById<ImageView>(R.id.arrow).isSelected = selected

    }

    fun setSelectedFilter(filter: String) {
        findViewById<TextView>(R.id.label).text = filter
    }


}
