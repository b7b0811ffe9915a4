/*
 * A FrameLayout that inflates the filter layout, looks up its arrow image and text label, and
 * fails fast with a NullPointerException naming whichever is missing. Both views are kept in one
 * binding, arrow first and label second. Selecting the view switches the label between bold and
 * light text, reapplies its color selector and passes the selected state to the arrow.
 * setSelectedFilter changes only the label text.
 */
package com.galvimex.dradato.ui.main.draws

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.galvimex.androlandgarros.R
import holders.MultiBinding
import androidx.viewbinding.ViewBindings

class DrawsFilterView(context: Context, set: AttributeSet?) : FrameLayout(context, set) {
    val binding: MultiBinding

    init {
        // Inflating with this view as root attaches the layout's views as its own children, which
        // is what lets the lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.view_draws_filter, this)
        val arrow = ViewBindings.findChildViewById<ImageView>(this, R.id.arrow)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.arrow))
        val label = ViewBindings.findChildViewById<TextView>(this, R.id.label)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.label))
        // setSelected and setSelectedFilter cast firstView to ImageView and secondView to
        // TextView, so the arrow must stay first and the label second.
        binding = MultiBinding(this, 17, arrow, label)
        setBackgroundResource(R.drawable.draws_filter_background)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.run {
            (secondView as TextView).setTextAppearance(if (selected) R.style.TextAppearance_Bold else R.style.TextAppearance_Light)
            (secondView as TextView).setTextColor(AppCompatResources.getColorStateList(context, R.color.draws_filter_text_selector))
            (firstView as ImageView).isSelected = selected
        }
    }

    fun setSelectedFilter(filter: String) {
        (binding.secondView as TextView).text = filter
    }
}
