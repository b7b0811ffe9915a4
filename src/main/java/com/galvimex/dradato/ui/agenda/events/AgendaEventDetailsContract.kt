/*
 * Pairs the agenda event details screen with its presenter. The view gets a presenter and calls
 * add, delete, update or loadPoi on it, then receives each outcome through the matching callback.
 */
package com.galvimex.dradato.ui.agenda.events

import com.galvimex.dradato.models.map.Event
import com.galvimex.dradato.models.map.Poi
import com.galvimex.dradato.models.map.Result
import com.galvimex.dradato.models.mvp.BasePresenter
import com.galvimex.dradato.models.mvp.BaseView

interface AgendaEventDetailsContract {

    interface View : BaseView<Presenter?> {
        fun onEventAdded(id: Long)
        fun onEventDeleted(id: Long)
        fun onEventUpdated(id: Long)
        fun showResult(poi: Result<Poi>?)
        fun showMessageOverdueTime()
    }

    interface Presenter : BasePresenter {
        fun add(event: Event)
        fun delete(event: Event)
        fun update(event: Event)
        fun loadPoi(id: String)
    }
}
