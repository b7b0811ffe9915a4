/*
 * Callbacks that the login fragments send to their host, for screen changes, finishing or
 * dismissing the flow, and the shared loading indicator.
 */
package com.galvimex.dradato.ui.login

import com.galvimex.dradato.ui.login.registration.UserParams

interface LoginListener {
    fun later()
    fun close()
    fun openLoginScreen()
    fun openRegistrationScreen()
    fun openRegistrationEndScreen(idCrm: String)
    fun openForgotPasswordScreen(userParams: UserParams? = null)
    fun onLoginSuccess()
    fun onRegistrationSuccess(login: String, pwd: String)
    fun onPwdReset(message: String?)
    fun setLoading(isLoading: Boolean)
}
