/*
 * Shows each StoryItem in the agenda event view of its row, with the same row layout for every
 * position and a click listener tied to that row's holder.
 */
package app.peltetia

import app.callbacks3.SwitchFunction
import app.model4.StoryItem
import app.ui.binding.AgendaEventBindingImpl
import app.ui.list.ListItemViewHolder
import app.ui.list.ListRecyclerAdapter
import com.galvimex.androlandgarros.R

class PelteTiaAdapter : ListRecyclerAdapter<StoryItem>() {

    override fun bindItemData(
        holder: ListItemViewHolder,
        position: Int
    ) {
        // The cast assumes every holder was inflated from the layout that getLayoutId returns; any
        // other binding would throw here.
        val binding = holder.params as AgendaEventBindingImpl

        with(binding.agendaEventView) {
            setData(items[position])
            goThereClickListener = SwitchFunction(holder, 3)
        }
    }

    override fun getLayoutId(position: Int) = R.layout.item_my_agenda_activity
}
