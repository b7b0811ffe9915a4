/*
 * Keeps a list of cells and has each one build and bind its own view. getItemViewType reports a
 * cell's view type, onCreateViewHolder asks the first cell with that type for a binding, and
 * onBindViewHolder hands the holder back to the cell at that position. submitList replaces the
 * whole list and redraws every row.
 */
package ad

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import r7.BaseCell
import r7.CellItem
import r7.CellViewHolder

/** Shows a screen state's cells: each cell inflates its own layout (its view type) and binds it. */
class StateAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var cells: List<BaseCell<Any?, ViewBinding>> = emptyList()

    @Suppress("UNCHECKED_CAST")
    fun submitList(list: List<CellItem<*, *>>) {
        cells = list.map { it as BaseCell<Any?, ViewBinding> }
        notifyDataSetChanged()
    }

    /** The cells shown now. */
    val currentList: List<CellItem<*, *>> get() = cells

    /** Shows [list], then runs [commitCallback]. */
    fun update(list: List<CellItem<*, *>>, commitCallback: () -> Unit) {
        submitList(list)
        commitCallback()
    }

    override fun getItemCount(): Int = cells.size

    override fun getItemViewType(position: Int): Int = cells[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CellViewHolder(cells.first { it.viewType == viewType }.createViewBinding(LayoutInflater.from(parent.context), parent, viewType))

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        cells[position].onBindViewHolder(holder as CellViewHolder<ViewBinding>, position)
}
