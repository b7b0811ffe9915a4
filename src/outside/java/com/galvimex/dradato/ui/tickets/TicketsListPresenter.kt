/*
 * Presenter for the tickets screen: it loads the user's tickets, assigns a ticket to a person and
 * sends ticket scans, then reports results and errors back to the view. Every request runs on the
 * io scheduler and delivers on the main thread. Each request kind keeps its own Disposable, so a
 * repeat call cancels the earlier request of that kind. The list load uses the `disposable` from
 * the base presenter, while `unsubscribe` releases the scan and assign requests before calling the
 * base class.
 */
package com.galvimex.dradato.ui.tickets

import android.text.TextUtils
import auth.AuthException
import com.galvimex.dradato.api.login.InstadiaApiManager
import utils.AccountManager
import utils.FoodOrderManager
import utils.NetworkManager
import utils.PreferenceUtils
import utils.ResponseUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import models.Ticket

class TicketsListPresenter(
        val view: TicketListContracts.View,
        private val networkManager: NetworkManager) : TicketListContracts.Presenter(), KoinComponent {
    /**
     * Resolved lazily from Koin on first access.
     */
    private val preferenceUtils by inject<PreferenceUtils>()
    private val instadiaApiManager by inject<InstadiaApiManager>()
    private val accountManager by inject<AccountManager>()
    private val foodOrderManager by inject<FoodOrderManager>()

    /**
     * Disposing before reassigning means only the latest assign or scan result reaches the view.
     */
    private var disposableAssignTicket: Disposable? = null
    private var disposableScanTicket: Disposable? = null

    init {
        // Registers itself so the view can call back into this presenter.
        view.presenter = this
    }

    /**
     * Guards assign requests, and also decides in error handlers whether the view shows
     * `noConnection` or `showNetworkError`.
     */
    private fun checkNetworkConnection(): Boolean {
        if (!networkManager.isConnected()) {
            view.noConnection()
            return false
        }
        return true
    }

    override fun assignTicket(ticketId: String, gender: String, lastName: String,
                              firstName: String, orderId: Long, email: String) {
        if (checkNetworkConnection()) {
            disposableAssignTicket?.dispose()
            // `doFinally` clears the loading state on success, on error and on disposal.
            disposableAssignTicket = instadiaApiManager.assignTicket(ticketId, gender, lastName, firstName, orderId, email)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { view.setLoading(true) }
                    .doFinally { view.setLoading(false) }
                    .subscribe({ view.onReceiveAssignTicket(it) }, { if (checkNetworkConnection()) view.showNetworkError() })
        }
    }

    override fun loadTickets() {
        disposable?.dispose()
        disposable = (instadiaApiManager.getTickets()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A null list counts as empty, so the count is 0 and `hasTickets` is false.
                    val tickets = it.tickets ?: listOf()
                    val result = arrayListOf<Ticket>()
                    result.addAll(tickets)

                    // The count includes expired and id-less tickets. For example, 3 tickets with
                    // 2 expired and 1 having an empty id gives a count of 3 but `hasTickets`
                    // false.
                    val ticketsCount = tickets.size
                    // true when at least one ticket has an id and is not expired
                    val hasTickets = run {
                        var hasTicketsFlag = false
                        result.forEach { if (it.id != "" && !it.isExpired()) hasTicketsFlag = true }
                        hasTicketsFlag
                    }
                    preferenceUtils.setHasTickets(hasTickets)
                    preferenceUtils.setTicketsCount(ticketsCount)
                    // When there are too many tickets, the list is not delivered. `showContent`
                    // runs in both cases.
                    when (it.isTooManyTickets) {
                        true -> view.showTooManyTicketsView()
                        false -> view.onReceiveTicketsList(result)
                    }
                    view.showContent()
                }, { error ->
                    val authException = (error as? CompositeException)?.exceptions?.firstOrNull { it is AuthException }
                    // An `AuthException` is detected only inside a `CompositeException`. Any other
                    // error goes to `showNoContent`.
                    if (authException != null) {
                        view.showAuthError { view.toLogin() }
                    } else {
                        view.showNoContent()
                    }
                }))
    }

    override fun sendScanTicket(ticketId: String) {
        disposableScanTicket?.dispose()
        // There is no connection precheck here, and loading is cleared by hand in both callbacks.
        disposableScanTicket = instadiaApiManager.scanTicket(ticketId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.setLoading(true) }
                .subscribe({ response ->
                    view.setLoading(false)
                    if (response.isSuccessful) view.onReceiveScanTicket(ticketId)
                    else {
                        // The title is preferred. The message is used when the title is null or
                        // empty, and an empty string when both are missing.
                        val errorTitle = ResponseUtils.parseError(response)?.title
                        val errorMessage = ResponseUtils.parseError(response)?.message
                        view.onReceiveScanTicketError(if (TextUtils.isEmpty(errorTitle)) errorMessage
                                ?: "" else errorTitle
                                ?: "")

                    }
                }, {
                    view.setLoading(false)
                    if (checkNetworkConnection()) view.showNetworkError()
                })
    }

    /**
     * The base `unsubscribe` handles the presenter's inherited state.
     */
    override fun unsubscribe() {
        disposableScanTicket?.dispose()
        disposableAssignTicket?.dispose()
        super.unsubscribe()
    }

    /**
     * Nothing loads on subscribe. The view must call `loadTickets` itself.
     */
    override fun subscribe() {}
}
