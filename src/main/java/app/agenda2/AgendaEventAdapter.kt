/*
 * Binds each list row to an agenda event: the item at the position is cast to StoryItem and passed
 * to the row's agendaEvent view through the AgendaEventBinding held in the holder's params.
 */
package app.agenda2

import app.model4.StoryItem
import app.ui.binding.AgendaEventBinding
import app.ui.list.ListItemViewHolder
import app.ui.list.ListRecyclerAdapter
import com.galvimex.androlandgarros.R

class AgendaEventAdapter : ListRecyclerAdapter<Any>() {
    override fun getLayoutId(viewType: Int): Int = R.layout.agenda_event_list_item

    override fun bindItemData(holder: ListItemViewHolder, position: Int) {
        with(holder.params as AgendaEventBinding) {
            val event = this@AgendaEventAdapter.items.get(position) as StoryItem
            agendaEvent.setData(event)
        }
    }
}
