/*
 * Sets out how the agenda screen and its presenter talk: the presenter loads events grouped under
 * string keys, then tells the view what to show or where to go.
 */
package com.galvimex.dradato.ui.agenda

import com.galvimex.dradato.models.map.Event
import com.galvimex.dradato.models.mvp.BasePresenter

interface AgendaContract {

    interface View {
        fun showResult(activities: Map<String, Collection<Event>>)
        fun showCalendarButton(show: Boolean)
        fun showPageNoData()
        fun toLogin()
        fun showAuthError(callback: (() -> Unit)? = null)
    }

    interface Presenter : BasePresenter {
        fun load()
        fun checkShowCalendarButton(activities: Map<String, Collection<Event>>?)
        fun forceUpdateEvents()
    }

}
