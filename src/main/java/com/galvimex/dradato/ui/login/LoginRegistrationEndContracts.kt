/*
 * Contract for the last registration step, which submits a login, a password and its repeat, a
 * question and answer, and an optional letters choice. The view has one callback per validation
 * failure, plus onLogin with a login and password.
 */
package com.galvimex.dradato.ui.login

import com.galvimex.dradato.utils.NetworkManager

interface LoginRegistrationEndContracts {
    abstract class Presenter(
        protected val view: View, networkManager: NetworkManager
    ) : BaseLoginPresenter(view, networkManager) {

        abstract fun onNextClick(
                login: String, pwd: String, pwd2: String, question: String, answer: String, receiveLetters: Boolean?
        )
    }

    interface View : BaseLoginView<Presenter> {
        fun onLogin(login: String, pwd: String)
        fun loginEmptyError()
        fun pwdFormatError()
        fun pwdEmptyError()
        fun answerEmptyError()
        fun questionEmptyError()
        fun pwdWrongError()
        fun pwdConfirmError()
        fun showUnselectedError()
    }
}
