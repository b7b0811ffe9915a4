/*
 * A collapsible filter header. Tapping it toggles open mode, flips the arrow and the selected
 * state, and reports the new state through onClickListener. setSelectedItem either applies an
 * item, showing "date (count)" and a reset button, or clears the filter when given the add-tickets
 * entry. Both reset and select close the header and notify onSelectListener, but neither calls
 * onClickListener. The three constructors run identical setup.
 */
package com.galvimex.dradato.ui.tickets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.galvimex.androlandgarros.R
import com.galvimex.dradato.databinding.TicketFilterBinding

class TicketFilterView : ConstraintLayout {

    /**
     * This mirrors the view's isSelected value through updateClickState.
     */
    private var isOpenMode = false

    /**
     * Set by select and cleared by reset.
     */
    private var selectedItem: TicketFilterItem? = null

    private lateinit var binding: TicketFilterBinding

    /**
     * Receives the chosen item, or null when the filter is cleared.
     */
    var onSelectListener: ((TicketFilterItem?) -> Unit)? = null

    /**
     * Receives the new open state after each tap on the header.
     */
    var onClickListener: ((Boolean) -> Unit)? = null

    constructor(context: Context) : super(context) {
        // The binding is inflated and attached to this view, so its root is the content this view
        // shows.
        binding = TicketFilterBinding.inflate(LayoutInflater.from(getContext()), this, true)

        binding.reset.setOnClickListener {
            reset()
        }

        binding.root.setOnClickListener {
            // Each tap flips the mode, so two taps return to closed.
            isOpenMode = !isOpenMode
            updateClickState(isOpenMode)
            onClickListener?.invoke(isOpenMode)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = TicketFilterBinding.inflate(LayoutInflater.from(getContext()), this, true)

        binding.reset.setOnClickListener {
            reset()
        }

        binding.root.setOnClickListener {
            isOpenMode = !isOpenMode
            updateClickState(isOpenMode)
            onClickListener?.invoke(isOpenMode)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr) {
        binding = TicketFilterBinding.inflate(LayoutInflater.from(getContext()), this, true)

        binding.reset.setOnClickListener {
            reset()
        }

        binding.root.setOnClickListener {
            isOpenMode = !isOpenMode
            updateClickState(isOpenMode)
            onClickListener?.invoke(isOpenMode)
        }
    }

    /**
     * Closes the header and clears the text without calling onClickListener, so a listener
     * tracking the open state is not told of the close.
     */
    private fun reset() {
        selectedItem = null
        isOpenMode = false
        updateClickState(false)
        updateSelectState(null)
        onSelectListener?.invoke(null)
    }

    private fun select(filterItem: TicketFilterItem) {
        selectedItem = filterItem
        isOpenMode = false
        updateSelectState(filterItem)
        updateClickState(false)
        onSelectListener?.invoke(filterItem)
    }

    private fun updateClickState(isOpen: Boolean) {
        // Sets the view's selected state to match the open flag.
        isSelected = isOpen
        if (isOpen) {
            binding.arrow.setImageResource(R.drawable.ic_arrow_up)
        } else {
            binding.arrow.setImageResource(R.drawable.ic_arrow_down)
        }
    }

    private fun updateSelectState(filterItem: TicketFilterItem?) {
        if (filterItem != null) {
            // For example, date text X and count 3 give "X (3)".
            binding.filterText.text = filterItem.date + " (" + filterItem.count + ")"
            binding.reset.visibility = View.VISIBLE
        } else {
            binding.filterText.text = context.getString(R.string.tickets_filter_text)
            binding.reset.visibility = View.GONE
        }
    }

    fun setSelectedItem(item: TicketFilterItem) {
        // The add-tickets entry (timestamp 0) clears the filter instead of selecting it.
        if (item.isAddTickets) {
            reset()
        } else {
            select(item)
        }
    }
}
