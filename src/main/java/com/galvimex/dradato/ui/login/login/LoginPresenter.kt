/*
 * Checks the typed credentials, sends the login request and turns the result into calls on
 * LoginContracts.View. On a successful response, the user is stored and the cache is loaded on the
 * io thread before the view hears anything. As a result, onSuccess is called only after that cache
 * load ends. Only one request is in flight at a time.
 */
package com.galvimex.dradato.ui.login.login

import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.services.CacheLoader
import com.galvimex.dradato.ui.login.LoginContracts
import com.galvimex.dradato.utils.LoginManager
import com.galvimex.dradato.utils.NetworkManager
import com.galvimex.dradato.utils.getErrorResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoginPresenter(view: LoginContracts.View, networkManager: NetworkManager) : LoginContracts.Presenter(view, networkManager) {

    init {
        view.presenter = this
    }

    override fun onLoginClick(name: String, password: String) {
        // The field check runs first. Because of short-circuiting, blank fields never reach the
        // network check.
        if (checkFields(name, password) && checkNetworkConnection()) {
            // Cancels any earlier request so that only the latest one can reach the view.
            disposable?.dispose()
            disposable =
                RgApi.instadiaApiManager.login(name, password)
                    .doOnSuccess {
                        if (it.isSuccessful) {
                            it.body()?.user?.let { user ->
                                LoginManager.login(user)
                            }

                            // Blocks the io thread until the cache is loaded. An exception here
                            // goes to the error handler.
                            CacheLoader().createLoadDataSingle().blockingGet()
                        }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { view.setLoading(true) }
                    .doAfterTerminate { view.setLoading(false) }
                    .subscribe({
                        if (it.isSuccessful) {
                            view.onSuccess()
                        } else {
                            val errorResponse = it.getErrorResponse()
                            // Only code "auth-100" is marked on the fields. Other codes, and a
                            // missing error body, go to showRequestError.
                            when (errorResponse?.code) {
                                "auth-100" -> view.authenticationError(errorResponse?.userFriendlyMessage)
                                else -> view.showRequestError(errorResponse?.userFriendlyMessage)
                            }
                        }
                    }, {
                        // A network error is shown only if the connection check passes. Otherwise
                        // nothing more is shown from here.
                        if (checkNetworkConnection()) {
                            view.showNetworkError()
                        }
                    })
        }
    }

    private fun checkFields(name: String, password: String): Boolean {
        // The name is checked before the password, so at most one empty-field error is raised per
        // tap.
        if (name.isBlank()) {
            view.emptyLoginError()
            return false
        }
        if (password.isBlank()) {
            view.emptyPasswordError()
            return false
        }
        return true
    }

    override fun subscribe() {

    }
}
