package app.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Holds the binding that an [AdapterItem] made in createViewHolder, so bindViewHolder can read its views back.
 */
class BindingViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    /** The item last bound to this holder (its adapter position is unknown while the list changes). */
    var boundItem: Any? = null
}
