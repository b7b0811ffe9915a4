/*
 * A cart row for one extra that pairs a name-and-price view with edit and delete controls. The
 * constructor inflates the layout into this RelativeLayout, finds both children and throws if
 * either is missing. setExtraData writes text into the name view. The two listener properties keep
 * the callback in their own field, so reading them returns the last value set, and forward it to
 * the edit control.
 */
package com.galvimex.dradato.ui.views.food

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import callbacks.ClickCallback
import com.galvimex.dradato.R
import databinding.TwoViewBinding

class FoodCartExtraView(
        context: Context,
        val attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0) {

    private val binding: TwoViewBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_food_cart_extra, this)
        val editView = ViewBindings.findChildViewById<View>(this, R.id.foodEditView) as FoodEditView?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.foodEditView))
        val nameView = ViewBindings.findChildViewById<View>(this, R.id.foodNameView) as FoodNameView?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.foodNameView))
        // first is the edit control and second is the name view, and the casts in setExtraData and
        // in the listener setters depend on this order.
        binding = TwoViewBinding(this, 12, editView, nameView)
    }

    /** Shows the extra's [name] and its [price] text. */
    fun setExtraData(name: String, price: String) {
        (binding.second as FoodNameView).apply {
            setName(name)
            setPrice(price)
        }
    }

    var editListener: ClickCallback? = null
        set(value) {
            // The field only mirrors the value, and the click wiring itself happens in
            // FoodEditView.
            field = value
            (binding.first as FoodEditView).editListener = value
        }
    var deleteListener: ClickCallback? = null
        set(value) {
            field = value
            (binding.first as FoodEditView).deleteListener = value
        }
}
