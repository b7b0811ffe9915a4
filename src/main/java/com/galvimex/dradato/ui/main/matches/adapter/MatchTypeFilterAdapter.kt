/*
 * Shows one tappable label per MatchTypesEnum and keeps at most one of them selected, reporting
 * each change to the given IFilterMatches. The selected code lives in selectedItem; onBind
 * restyles every row by comparing its tag with it. Tapping an unselected label styles it at once,
 * then selectItem stores the code, rebinds all rows and reports the filter. Tapping the selected
 * label clears the state and reports the cleared value.
 */
package com.galvimex.dradato.ui.main.matches.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.galvimex.dradato.R
import com.galvimex.dradato.databinding.ItemCategoryMatchTypeBinding
import com.galvimex.dradato.ui.base.adapter.BaseBindingArrayAdapter
import com.galvimex.dradato.ui.base.adapter.BindableViewHolder
import com.galvimex.dradato.ui.main.matches.IFilterMatches
import com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum
import com.galvimex.dradato.utils.XitiTracker

class MatchTypeFilterAdapter(private val iFilterMatches: IFilterMatches) : BaseBindingArrayAdapter<MatchTypesEnum>() {

    override fun getLayoutResId(viewType: Int) = R.layout.item_category_match_type

    /**
     * Holds the selected type's code; each row's tag is compared with it on bind.
     */
    var selectedItem = ""
    private var onClickListener = View.OnClickListener { view ->
        view as TextView
        if (view.isSelected) {
            deselectView(view)
            selectedItem = ""
            iFilterMatches.onFilterMatchesByType(selectedItem)
        } else {
            selectView(view)
            // Rebinds every row, so the previously selected label is restyled as deselected.
            selectItem(view.tag as String)
            XitiTracker.hitClick(view.tag as String, XitiTracker.OUTSTADIA_LEVEL2, XitiTracker.CHAPTER_TABLE)
        }
    }

    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        val binding = holder.bindings as ItemCategoryMatchTypeBinding
        with(binding) {
            categoryText.setText(holder.context.getString(data[position].labelId))
            categoryText.setOnClickListener(onClickListener)
            // The tag carries the code that the click listener reads back.
            categoryText.tag = data[position].code
            if (TextUtils.equals(data[position].code, selectedItem)) {
                selectView(categoryText)
            } else {
                deselectView(categoryText)
            }
        }
    }

    fun selectItem(type: String) {
        selectedItem = type
        notifyDataSetChanged()
        iFilterMatches.onFilterMatchesByType(selectedItem)
    }

    private fun selectView(view: TextView) {
        with(view) {
            setTextColor(ContextCompat.getColor(context, R.color.app_black))
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    R.drawable.ic_category_selected_indicator)
            isSelected = true
        }

    }

    private fun deselectView(view: TextView) {
        with(view) {
            setTextColor(ContextCompat.getColor(context, R.color.app_gray))
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            isSelected = false
        }
    }

    /**
     * Clears the selection and restyles the rows without notifying IFilterMatches.
     */
    fun deselectAll() {
        selectedItem = ""
        notifyDataSetChanged()
    }
}
