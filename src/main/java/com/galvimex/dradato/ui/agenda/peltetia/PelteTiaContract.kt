/*
 * Pairs the agenda list view with its presenter, which delivers events via showResult.
 */
package com.galvimex.dradato.ui.agenda.peltetia

import com.galvimex.dradato.models.map.Event
import com.galvimex.dradato.models.mvp.BasePresenter

interface PelteTiaContract {
    interface Presenter : BasePresenter
    interface View {
        fun showResult(events: List<Event>?)
    }
}
