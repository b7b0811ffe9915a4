/*
 * Declares the view and presenter roles of the fan page, letting the fragment and presenter talk
 * only through these callbacks.
 */
package com.galvimex.dradato.ui.fan

import com.galvimex.dradato.models.mvp.BasePresenter

interface FanContract {
    interface View {
        fun showResult(url: String)
        fun showDialog(errorMessageId: Int? = null, message: String = "")
        fun showErrorDialogWithHelpNavigation()
        fun showPageNoData()
        fun reloadWebView()
    }

    interface Presenter : BasePresenter {
        fun load()
        fun sendScanTicket(ticketId: String?)
    }
}
