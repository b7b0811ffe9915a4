/*
 * Password recovery reuses the registration-start view and inputs, and each presenter must supply
 * its own onNextClick.
 */
package com.galvimex.dradato.ui.login

import com.galvimex.dradato.utils.NetworkManager

interface LoginForgotPwdContracts {
    abstract class Presenter(view: View, networkManager: NetworkManager) : LoginRegistrationStartContracts.Presenter(view, networkManager) {
        abstract override fun onNextClick(gender: String, lastName: String, firstName: String, date: Long, email: String)
    }
    interface View: LoginRegistrationStartContracts.View
}
