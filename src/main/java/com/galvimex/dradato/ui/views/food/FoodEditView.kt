/*
 * A pair of image buttons, edit and delete, that turn taps into ClickCallback calls. Inflation
 * finds both buttons or throws. Each listener setter replaces that button's click listener with a
 * CallbackClickListener holding the callback, with 0 as the second argument for edit and 1 for
 * delete.
 */
package com.galvimex.dradato.ui.views.food

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import callbacks.ClickCallback
import com.galvimex.dradato.R
import databinding.TwoViewBinding
import foodlist.CallbackClickListener

class FoodEditView(
        context: Context,
        val attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private val binding: TwoViewBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_food_edit, this)
        val editButton = ViewBindings.findChildViewById<View>(this, R.id.foodEdit) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.foodEdit))
        val deleteButton = ViewBindings.findChildViewById<View>(this, R.id.foodDelete) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.foodDelete))
        // first is the edit button and second is the delete button, and the setters and
        // setDeleteVisibility cast by this order.
        binding = TwoViewBinding(this, 13, editButton, deleteButton)
    }

    var editListener: ClickCallback? = null
        set(value) {
            field = value
            (binding.first as ImageView).setOnClickListener(CallbackClickListener(value, 0))
        }
    var deleteListener: ClickCallback? = null
        set(value) {
            field = value
            (binding.second as ImageView).setOnClickListener(CallbackClickListener(value, 1))
        }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and affects only the delete button.
     */
    fun setDeleteVisibility(visibility: Int) { (binding.second as ImageView).visibility = visibility }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
