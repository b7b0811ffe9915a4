/*
 * Drives the ticket details screen: it validates input and checks connectivity, runs ticket
 * requests on the IO scheduler, and delivers results to the view on the main thread. All three
 * actions share the inherited disposable, so starting one cancels any request still in flight from
 * another. Loading state is toggled around each request. All three handle failures the same way:
 * an AuthException wrapped in a CompositeException leads to a prompt to log in again, and
 * otherwise a network error is shown only if the device is still connected.
 */
package com.galvimex.dradato.ui.tickets.details

import b7.AuthException
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.tickets.details.TicketDetailsContracts.Presenter
import com.galvimex.dradato.ui.tickets.details.TicketDetailsContracts.View
import com.galvimex.dradato.api.login.InstadiaApiManager
import hb.AccountManager
import hb.EmailValidator
import hb.FoodOrderManager
import com.galvimex.dradato.utils.NetworkManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.CompositeException
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TicketsDetailsPresenter(private val view: View, private val networkManager: NetworkManager) :
    Presenter(), KoinComponent {

    private val instadiaApiManager: InstadiaApiManager by inject()
    private val accountManager: AccountManager by inject()
    private val foodOrderManager: FoodOrderManager by inject()

    /**
     * Hands this instance to the view, so constructing the presenter is enough to connect the two.
     */
    init {
        view.presenter = this
    }

    /**
     * Checks fields in a fixed order, reports only the first failure and returns false; for
     * example, a blank gender and a blank email give just genderEmptyError. The date is in epoch
     * milliseconds and must be non-zero and not in the future.
     */
    private fun checkFields(
        gender: String,
        lastName: String,
        firstName: String,
        date: Long,
        email: String
    ): Boolean {
        if (gender.isBlank()) {
            view.genderEmptyError()
            return false
        }
        if (email.isBlank()) {
            view.emailEmptyError()
            return false
        }
        if (!EmailValidator.isValid(email)) {
            view.emailError()
            return false
        }
        if (lastName.isBlank()) {
            view.lastNameEmptyError()
            return false
        }
        if (firstName.isBlank()) {
            view.firstNameEmptyError()
            return false
        }
        if (date == 0L || date > System.currentTimeMillis()) {
            view.dateEmptyError()
            return false
        }
        return true
    }

    /**
     * Calls noConnection on the view as a side effect when offline, so callers do not need to show
     * their own message.
     */
    private fun checkNetworkConnection(): Boolean {
        if (!networkManager.isConnected()) {
            view.noConnection()
            return false
        }
        return true
    }

    /**
     * There is nothing to start on subscribe; each request is started by its own call.
     */
    override fun subscribe() {}

    override fun assignTicket(
        ticketId: String,
        gender: String,
        lastName: String,
        firstName: String,
        date: Long,
        email: String,
        hasChangesEmail: Boolean,
        hasChangesInfo: Boolean
    ) {
        // The && short-circuits, so the connectivity check and its noConnection message happen
        // only after the fields pass.
        if (checkFields(gender, lastName, firstName, date, email) && checkNetworkConnection()) {
            disposable?.dispose()
            disposable = instadiaApiManager.assignTicket(
                ticketId,
                gender,
                lastName,
                firstName,
                date,
                email
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.setLoading(true) }
                .doFinally { view.setLoading(false) }
                .subscribe(
                    {
                        // The change flags are passed through unchanged; the API call itself never
                        // receives them.
                        view.showBeneficiary(ticketId, hasChangesEmail, hasChangesInfo)
                    },
                    {
                        // Look for an auth failure among the combined errors
                        val exception = (it as? CompositeException)?.exceptions?.firstOrNull { it is AuthException }
                        if (exception != null) {
                            view.showRequestError(instadiaApiManager.context.getString(R.string.tickets_auth_error)) {
                                view.toLogin()
                            }
                        } else if(checkNetworkConnection()) {
                            // This branch runs only when checkNetworkConnection returns true; when
                            // offline, that call has already shown noConnection instead.
                            view.showNetworkError()
                        }
                    })
        }
    }

    override fun loadTicket(ticketId: String) {
        disposable?.dispose()
        // The first call throws if no ticket matches ticketId, including when the list is null or
        // empty, and that exception reaches the error handler below like any other failure.
        disposable = instadiaApiManager.loadTickets()
            .map { tickets ->
                tickets.tickets.orEmpty().first { it.id == ticketId }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.setLoading(true) }
            .subscribe(
                {
                    // There is no doFinally on this chain, so loading is cleared explicitly in
                    // both the success and error branches.
                    view.setLoading(false)
                    view.updateTicket(it)
                },
                {
                    view.setLoading(false)
                    // Look for an auth failure among the combined errors
                    val exception = (it as? CompositeException)?.exceptions?.firstOrNull { it is AuthException }
                    if (exception != null) {
                        view.showRequestError(instadiaApiManager.context.getString(R.string.tickets_auth_error)) {
                            view.toLogin()
                        }
                    } else if(checkNetworkConnection()) {
                        view.showNetworkError()
                    }
                })
    }

    override fun sendETicket(ticketId: String, email: String) {
        // Unlike assignTicket, no email format check runs here; only connectivity gates the
        // request.
        if (checkNetworkConnection()) {
            disposable?.dispose()
            disposable = instadiaApiManager.sendETicket(ticketId, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.setLoading(true) }
                .doFinally { view.setLoading(false) }
                .subscribe(
                    {
                        // Uses the body's message first, then userFriendlyMessage; a null body, or
                        // both fields null, passes an empty string.
                        view.showSendETicketResponse(it.body()?.message ?: it.body()?.userFriendlyMessage ?: "")
                    },
                    {
                        // Look for an auth failure among the combined errors
                        val exception = (it as? CompositeException)?.exceptions?.firstOrNull { it is AuthException }
                        if (exception != null) {
                            view.showRequestError(instadiaApiManager.context.getString(R.string.tickets_auth_error)) {
                                view.toLogin()
                            }
                        } else if(checkNetworkConnection()) {
                            view.showNetworkError()
                        }
                    })
        }
    }
}
