package com.galvimex.dradato.ui.views.food

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import callbacks.ClickCallback
import com.bumptech.glide.c_2
import databinding.TwoViewBinding

class FoodCartExtraView(
        context: Context,
        val attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0) {

    private val binding: TwoViewBinding

    /**
     * The layout must hold an edit view and a name view under these IDs, or construction throws
     * NullPointerException.
     */
    init {
        LayoutInflater.from(context).inflate(2131558928, this)
        val editView = c_2.o(2131362425, this) as FoodEditView?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362425))
        val nameView = c_2.o(2131362427, this) as FoodNameView?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362427))
        binding = TwoViewBinding(this, 12, editView, nameView)
    }

    /**
     * Both listeners are forwarded to the inner FoodEditView, which binding.first holds since
     * init.
     */
    var editListener: ClickCallback? = null
        set(value) {
            field = value
            (binding.first as FoodEditView).editListener = value
        }
    var deleteListener: ClickCallback? = null
        set(value) {
            field = value
            (binding.first as FoodEditView).deleteListener = value
        }
}
