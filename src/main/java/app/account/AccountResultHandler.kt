/*
 * Receives the token result from AccountPresenter.login; the flag passed there is the polling
 * choice, so true means a refreshed session.
 */
package app.account

import com.galvimex.dradato.ui.account.AccountActivity

class AccountResultHandler(val loggedIn: Boolean, val presenter: AccountPresenter) : (ContactResult?) -> Unit {

    override fun invoke(contactResult: ContactResult?) {
        val view = presenter.view as AccountActivity
        if (loggedIn) {
            contactResult!!
            view.mixpanelHelper.identifyVisitor()
            view.onSessionRefreshed()
        } else {
            view.onLoggedIn(contactResult!!)
        }
    }
}
