/*
 * Defines the contract between the ticket details screen and its presenter. The presenter loads,
 * assigns and emails a ticket, and reports results and per-field validation failures back through
 * the view's callbacks.
 */
package com.galvimex.dradato.ui.tickets.details

import com.galvimex.dradato.models.mvp.BaseRequestPresenter as BasePresenter
import com.galvimex.dradato.models.mvp.BaseContentView as BaseView
import p8.Ticket

interface TicketDetailsContracts {

    interface View : BaseView<Presenter?> {
        override var presenter: Presenter?
        fun showBeneficiary(
            ticketId: String,
            hasChangesEmail: Boolean,
            hasChangesInfo: Boolean
        )

        fun updateTicket(ticket: Ticket?)

        /**
         * The optional callback is a follow-up action tied to the error; the presenter passes one
         * that navigates to login on auth failures.
         */
        fun showRequestError(message: String?, callback: (() -> Unit)? = null)
        fun showSendETicketResponse(message: String?)

        fun showNetworkError()
        fun noConnection()
        fun emailError()
        fun dateEmptyError()
        fun emailEmptyError()
        fun setLoading(loading: Boolean)
        fun genderEmptyError()
        fun firstNameEmptyError()
        fun lastNameEmptyError()
        fun toLogin()

        override fun showLoader()
        override fun showContent()
        override fun showNoContent()
    }

    abstract class Presenter : BasePresenter() {
        abstract override fun subscribe()
        /**
         * hasChangesEmail and hasChangesInfo are not sent with the request; they are handed back
         * to showBeneficiary on success.
         */
        abstract fun assignTicket(
            ticketId: String, gender: String, lastName: String, firstName: String, date: Long, email: String,
            hasChangesEmail: Boolean,
            hasChangesInfo: Boolean
        )

        abstract fun loadTicket(ticketId: String)
        abstract fun sendETicket(ticketId: String, email: String)
    }
}
