/*
 * Defines the in-stadium screen's view and presenter pair on top of the pagination base. The view
 * can also update a tickets bubble from a count and an unassigned flag, and presenters must supply
 * the service list and load tickets.
 */
package com.galvimex.dradato.ui.instadia

import com.galvimex.dradato.models.instadia.Service
import com.galvimex.dradato.ui.base.pagination.BasePaginationPresenter
import com.galvimex.dradato.ui.base.pagination.BasePaginationView

interface InStadiaContract {

    interface InStadiaView<D> : BasePaginationView<D> {
        fun updateTicketsBubble(ticketsCount: Int, hasNotAssigned: Boolean)
    }

    abstract class InStadiaPresenter<D>(view: BasePaginationView<D>) : BasePaginationPresenter<D>(view) {
        abstract fun getServices(): List<Service>
        abstract fun loadTickets()
    }
}
