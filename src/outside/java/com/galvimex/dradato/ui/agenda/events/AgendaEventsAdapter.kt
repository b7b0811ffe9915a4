package com.galvimex.dradato.ui.agenda.events

import com.galvimex.dradato.R
import app.ui.binding.AgendaEventBinding
import com.galvimex.dradato.models.map.Event
import com.galvimex.dradato.ui.base.adapter.BaseBindingArrayAdapter
import com.galvimex.dradato.ui.base.adapter.BindableViewHolder

class AgendaEventsAdapter : BaseBindingArrayAdapter<Event>() {

    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        // The cast holds because every view type inflates agenda_event_list_item, whose binding is
        // AgendaEventBinding.
        val binding = holder.bindings as AgendaEventBinding
        binding.agendaEvent.setData(getItem(position))
    }

    override fun getLayoutResId(viewType: Int) = R.layout.agenda_event_list_item
}
