/*
 * Shows one selectable text label per MatchTypesEnum value and reports the chosen type code to
 * iFilterMatches. Each label stores its type code in its tag. A tap on an unselected label
 * highlights it, passes the code to selectItem and logs the click with XitiTracker. selectItem
 * stores the code and rebinds all rows, so onBind applies the selected or deselected style by
 * comparing each row's code with selectedItem.
 */
package com.galvimex.dradato.ui.main.matches.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galvimex.dradato.R
import com.galvimex.dradato.databinding.ItemTableTypeBinding
import com.galvimex.dradato.ui.base.adapter.BaseBindingArrayAdapter
import com.galvimex.dradato.ui.base.adapter.BindableViewHolder
import com.galvimex.dradato.ui.main.matches.IFilterMatches
import com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum
import com.galvimex.dradato.utils.XitiTracker

class TableTypeFilterAdapter(
    private val iFilterMatches: IFilterMatches
) : BaseBindingArrayAdapter<MatchTypesEnum>() {

    override fun getLayoutResId(viewType: Int) = R.layout.item_table_type
    /**
     * Code of the selected type, compared with each row's code in onBind.
     */
    var selectedItem = ""

    /**
     * Taps on a label that is already selected are ignored, so repeated taps neither filter again
     * nor log another click.
     */
    private val onClickListener = View.OnClickListener {
        it as TextView
        if (!it.isSelected) {
            selectView(it)
            selectItem(it.tag as String)
            XitiTracker.hitClick(it.tag as String, XitiTracker.OUTSTADIA_LEVEL2, XitiTracker.CHAPTER_TABLE)
        }
    }

    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        val brBinding = holder.bindings as ItemTableTypeBinding
        brBinding.categoryText.text = holder.context.getString(data[position].labelId)
        brBinding.categoryText.setOnClickListener(onClickListener)
        // The click listener reads this tag back as the type code.
        brBinding.categoryText.tag = data[position].code

        if (TextUtils.equals(data[position].code, selectedItem))
            selectView(brBinding.categoryText)
        else
            deselectView(brBinding.categoryText)
    }

    /**
     * Can also be called from outside to preset the type, and it always notifies iFilterMatches,
     * even when the code has not changed.
     */
    fun selectItem(type: String) {
        selectedItem = type
        notifyDataSetChanged()
        iFilterMatches.onFilterMatchesByType(selectedItem)
    }

    private fun selectView(view: TextView) {
        view.setTextColor(ContextCompat.getColor(view.context, R.color.app_black))
        view.isSelected = true
    }

    private fun deselectView(view: TextView) {
        view.setTextColor(ContextCompat.getColor(view.context, R.color.app_gray))
        view.isSelected = false
    }
}
