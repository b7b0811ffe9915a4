package com.galvimex.dradato.coreui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui2.ViewBindingFragment

/**
 * The ticket calendar, list, import and transmit screens' base: the app's binding fragment, under
 * the names these screens use for making and reading their binding.
 */
abstract class BindingFragment<B : ViewBinding> : ViewBindingFragment<B>() {

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): B

    final override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): B =
        createViewBinding(inflater, container)

    /** Throws outside the onCreateView to onDestroyView window. */
    fun requireViewBinding(): B = requireBinding()
}
