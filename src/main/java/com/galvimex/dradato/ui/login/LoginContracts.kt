/*
 * Contract between the login form and its presenter. The presenter takes a name and password, and
 * the view has callbacks for an empty field, success, or an authentication error with a message.
 */
package com.galvimex.dradato.ui.login

import com.galvimex.dradato.utils.NetworkManager

interface LoginContracts {

    abstract class Presenter(
        protected val view: View, networkManager: NetworkManager
    ) : BaseLoginPresenter(view, networkManager) {
        abstract fun onLoginClick(name: String, password: String)
    }

    interface View : BaseLoginView<Presenter> {
        fun emptyLoginError()
        fun emptyPasswordError()
        fun onSuccess()
        fun authenticationError(message: String?)
    }
}
