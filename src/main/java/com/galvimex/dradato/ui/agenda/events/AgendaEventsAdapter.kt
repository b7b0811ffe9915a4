/*
 * Binds each Event into an agenda event view through data binding, using one layout for every
 * position.
 */
package com.galvimex.dradato.ui.agenda.events

import com.galvimex.dradato.R
import com.galvimex.dradato.databinding.ItemAgendaEventBinding
import com.galvimex.dradato.models.map.Event
import com.galvimex.dradato.ui.base.adapter.BaseBindingArrayAdapter
import com.galvimex.dradato.ui.base.adapter.BindableViewHolder

class AgendaEventsAdapter : BaseBindingArrayAdapter<Event>() {

    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        // The cast holds because every view type inflates agenda_event_list_item, whose binding is
        // ItemAgendaEventBinding.
        val binding = holder.bindings as ItemAgendaEventBinding
        binding.agendaEvent.setData(getItem(position))
    }

    /**
     * The view type is never consulted. Adding another row type needs a layout choice here and a
     * matching binding cast in onBind.
     */
    override fun getLayoutResId(viewType: Int) = R.layout.agenda_event_list_item
}
