/*
 * Validates the first registration step and, if every field and the network check pass, sends a
 * create request on an IO thread and handles the reply on the main thread. checkFields reports
 * only the first failing field, and onReceive leads to the next screen, an existing-account dialog
 * or an error message.
 */
package com.galvimex.dradato.ui.login.registration

import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.login.response.LoginResponse
import com.galvimex.dradato.ui.login.LoginRegistrationStartContracts
import com.galvimex.dradato.utils.NetworkManager
import com.galvimex.dradato.utils.RequestUtils
import com.galvimex.dradato.utils.getErrorResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

class LoginRegistrationStartPresenter(view: LoginRegistrationStartContracts.View, networkManager: NetworkManager) :
        LoginRegistrationStartContracts.Presenter(view, networkManager) {

    init {
        view.presenter = this
    }

    override fun onNextClick(gender: String, lastName: String, firstName: String, date: Long, email: String) {
        if (checkFields(gender, lastName, firstName, date, email) && checkNetworkConnection()) {

            // Cancels any earlier request, so a repeated click cannot let a stale reply reach the
            // view.
            disposable?.dispose()
            disposable = RgApi.instadiaApiManager
                    .create(gender, lastName, firstName, date, email)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { view.setLoading(true) }
                    .doAfterTerminate { view.setLoading(false) }
                    .subscribe(::onReceive) {
                        // The network error is shown only if checkNetworkConnection() returns true
                        // when the request fails.
                        if (checkNetworkConnection()) {
                            view.showNetworkError()
                        }
                    }
        }
    }

    private fun onReceive(response: Response<LoginResponse>) {
        if (response.isSuccessful) {
            val content = response.body()?.user
            // True when login is null or empty, including when the body or user is missing; only
            // then does the flow go to the next screen, with an empty id if idCrm is null.
            val hasAccount = content?.login.isNullOrEmpty()
            if (hasAccount) {
                view.openNextScreen(content?.idCrm ?: "")
            } else {
                view.showYouHaveAccountDialog()
            }
        } else {
            val errorContent = response.getErrorResponse()
            view.showRequestError(errorContent?.userFriendlyMessage)
        }
    }

    private fun checkFields(gender: String, lastName: String, firstName: String, date: Long, email: String): Boolean {

        if (gender.isBlank()) {
            view.genderEmptyError()
            return false
        }

        if (email.isBlank()) {
            view.emailEmptyError()
            return false
        } else if (!RequestUtils.isEmailValid(email)) {
            view.emailError()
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

        // Zero means no date was set, and a value even one millisecond after now is also rejected.
        if (date == 0L || date > System.currentTimeMillis()) {
            view.dateEmptyError()
            return false
        }
        return true
    }

    override fun subscribe() {
    }
}
