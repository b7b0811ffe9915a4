/*
 * Toolbar variant that shows the basket button from its parent layout binding and forwards taps on
 * it to basketClickListener, if one is set.
 */
package com.galvimex.dradato.ui.views.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.View

class RgFoodToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle
) : RgToolbar(context, attrs, defStyle) {

    var basketClickListener: (() -> Unit)? = null

    /**
     * Runs after RgToolbar's own initialization, so the inherited binding is already available
     * here.
     */
    init {
        with(binding) {
            setBasketButtonVisible(true)
            basketButton.setOnClickListener { onBasketClick(it) }
        }
    }

    private fun onBasketClick(view: View) {
        basketClickListener?.invoke()
    }
}
