/*
 * Base for food screens: it holds the host activity as a FoodOrderListener while attached and
 * clears it on detach.
 */
package com.galvimex.dradato.ui.food

import android.content.Context

import com.galvimex.dradato.ui.base.BaseFragment

abstract class BaseFoodFragment : BaseFragment() {

    var foodOrderListener: FoodOrderListener? = null
        protected set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host activity does not implement FoodOrderListener.
        foodOrderListener = activity as FoodOrderListener
    }

    override fun onDetach() {
        super.onDetach()
        foodOrderListener = null
    }
}
