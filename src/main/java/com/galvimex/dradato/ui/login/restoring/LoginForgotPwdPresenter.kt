/*
 * Handles the password recovery form: it checks gender, last name, first name and date, then sends
 * a forgotPwd request on an IO thread and reports the result on the main thread. The disposable
 * field keeps only the latest request, and onReceive passes either the server's message or the
 * error's user-friendly message to the view.
 */
package com.galvimex.dradato.ui.login.restoring

import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.login.response.LoginResponse
import com.galvimex.dradato.ui.login.LoginForgotPwdContracts
import com.galvimex.dradato.utils.NetworkManager
import com.galvimex.dradato.utils.getErrorResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

class LoginForgotPwdPresenter(view: LoginForgotPwdContracts.View,
                              networkManager: NetworkManager) : LoginForgotPwdContracts.Presenter(view, networkManager) {

    init {
        view.presenter = this
    }

    override fun onNextClick(gender: String, lastName: String, firstName: String, date: Long, email: String) {
        if (checkFields(gender, lastName, firstName, date) && checkNetworkConnection()) {

            // Disposing the previous request keeps a repeated click from running two requests at
            // once.
            disposable?.dispose()
            disposable = RgApi.instadiaApiManager.forgotPwd(gender, lastName, firstName, date)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { view.setLoading(true) }
                    .doAfterTerminate { view.setLoading(false) }
                    .subscribe(::onReceive) {
                        // The network error is shown only when checkNetworkConnection() returns
                        // true as the request fails.
                        if (checkNetworkConnection()) {
                            view.showNetworkError()
                        }
                    }
        }
    }

    private fun onReceive(response: Response<LoginResponse>) {
        if (response.isSuccessful) {
            // The message may be null when the body or its message is missing.
            view.onPwdReset(response.body()?.userFriendlyMessage)
        } else {
            val errorContent = response.getErrorResponse()
            view.showRequestError(errorContent?.userFriendlyMessage)
        }
    }

    override fun subscribe() {
    }

    private fun checkFields(gender: String, lastName: String, firstName: String, date: Long): Boolean {

        if (gender.isBlank()) {
            view.genderEmptyError()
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

        // Rejects both an unset date of 0 and any instant after now.
        if (date == 0L || date > System.currentTimeMillis()) {
            view.dateEmptyError()
            return false
        }
        return true
    }
}
