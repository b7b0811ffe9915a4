package r7

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import decoration.CellDecoration

/**
 * A list cell of the ticket list, calendar and details screens: its [data], its spacing
 * ([decoration]), its identity across updates ([uniqueId]) and its layout ([viewType]), which it
 * inflates into a [B] binding and binds.
 */
abstract class BaseCell<D, B : ViewBinding> : CellItem<D, CellViewHolder<B>> {
    abstract override val data: D
    override val onClickListener: (Nothing) -> Unit = {}
    open val decoration: CellDecoration? = null
    abstract val uniqueId: String
    abstract val viewType: Int

    abstract fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): B

    abstract fun onBindViewHolder(holder: CellViewHolder<B>, position: Int)
}
