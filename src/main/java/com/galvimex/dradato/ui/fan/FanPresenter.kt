/*
 * Loads the fan page URL and checks scanned tickets through RgApi.fanApiManager, running each call
 * on the io scheduler and handling results on the Android main thread. Each request kind has its
 * own Disposable, and starting a new one disposes the old, so only the latest result reaches the
 * view. unsubscribe cancels both. subscribe begins with load. The response status string or error
 * code decides which view method or message is shown.
 */
package com.galvimex.dradato.ui.fan

import com.google.gson.GsonBuilder
import com.galvimex.dradato.R
import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.fan.CheckTicketResponse
import com.galvimex.dradato.models.fan.FanResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class FanPresenter(private val view: FanContract.View) : FanContract.Presenter {

    private var disposableUrl: Disposable? = null
    private var disposableTicket: Disposable? = null

    companion object {
        /**
         * Matched against the code field parsed from a failed check's error body.
         */
        private const val CODE_USER_DOES_NOT_EXIST = 403
        private const val CODE_IS_NOT_CONFIRMED = 406
        private const val CODE_ANIMATION_DOES_NOT_EXIST = 415
        /**
         * Compared with FanResponse.status; any other value, null included, shows the no-data
         * page.
         */
        private const val STATUS_SUCCESS = "success"
        private const val STATUS_ERROR = "error"
    }

    override fun subscribe() {
        load()
    }

    override fun unsubscribe() {
        disposableUrl?.dispose()
        disposableTicket?.dispose()
    }

    override fun load() {
        disposableUrl?.dispose()
        disposableUrl = RgApi.fanApiManager.getFanUrl()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showResult(it)
            }, {
                it.printStackTrace()
                view.showPageNoData()
            })
    }

    private fun showResult(fanResponse: FanResponse) {
        when(fanResponse.status) {
            STATUS_SUCCESS -> view.showResult(fanResponse.urlToLoad)
            STATUS_ERROR -> view.showErrorDialogWithHelpNavigation()
            else -> view.showPageNoData()
        }
    }

    override fun sendScanTicket(ticketId: String?) {
        disposableTicket?.dispose()
        // A null ticketId only cancels a pending check and sends nothing.
        if (ticketId != null) {
            disposableTicket = RgApi.fanApiManager.checkTicket(ticketId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isSuccessful) {
                        // After a successful check-in the page is reloaded so it can show the new
                        // state.
                        view.showDialog(R.string.fanpass_captag_alert_success_checkin)
                        view.reloadWebView()
                    } else {
                        val gson = GsonBuilder().create()
                        // Gson returns null for a null body string, so a missing error body shows
                        // no dialog.
                        val ticketResponse = gson.fromJson(it.errorBody()?.string(), CheckTicketResponse::class.java)
                        ticketResponse?.let { showError(it) }
                    }
                }, {
                    it.printStackTrace()
                    // A transport failure shows the no-data page instead of a dialog.
                    view.showPageNoData()
                })
        }
    }

    private fun showError(response: CheckTicketResponse) {
        // For example, code 406 selects the not-confirmed text, while code 500 gives null, so the
        // server's message is shown instead (empty if absent).
        val errorMessageId = when (response.code) {
            CODE_USER_DOES_NOT_EXIST -> R.string.fanpass_captag_alert_error_unknown_user
            CODE_IS_NOT_CONFIRMED -> R.string.fanpass_captag_alert_error_user_not_confirmed
            CODE_ANIMATION_DOES_NOT_EXIST -> R.string.fanpass_captag_alert_error_unknown_animation
            else -> null
        }
        view.showDialog(errorMessageId, response.message.orEmpty())
    }
}
