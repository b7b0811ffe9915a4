package r7

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Holds the binding a [BaseCell] made, so the cell can bind its views again. */
class CellViewHolder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
