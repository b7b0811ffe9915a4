/*
 * The contract between the ticket list screen and its presenter. The presenter loads tickets,
 * sends scanned codes and assigns a ticket to a named spectator. The view receives the ticket
 * list, scan results, assignment results and loading and error states.
 */
package com.galvimex.dradato.ui.tickets

import com.galvimex.dradato.models.mvp.BaseRequestPresenter as BasePresenter
import com.galvimex.dradato.models.mvp.BaseContentView as BaseView

import results.TicketResult

import ticketdata.Ticket

interface TicketListContracts {

    interface View : BaseView<Presenter?> {

        fun onReceiveTicketsList(list: List<Ticket>)

        fun onReceiveScanTicket(code: String)

        fun onReceiveScanTicketError(code: String)

        fun onReceiveAssignTicket(ticketResult: TicketResult)

        fun setLoading(loading: Boolean)

        fun showRequestError(message: String?)

        fun showNetworkError()

        fun showTooManyTicketsView()

        /**
         * The error handler is optional and defaults to null.
         */
        fun showAuthError(errorHandler: (() -> Unit)? = null)

        fun noConnection()

        fun toLogin()
    }

    abstract class Presenter : BasePresenter() {

        /**
         * Re-declared abstract, so every concrete presenter must implement subscribe.
         */
        abstract override fun subscribe()

        abstract fun loadTickets()

        abstract fun sendScanTicket(code: String)

        abstract fun assignTicket(
            ticketNumber: String,
            firstName: String,
            lastName: String,
            gender: String,
            birthDate: Long,
            countryCode: String
        )
    }
}
