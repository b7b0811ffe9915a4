/*
 * Validates the second registration step (login, password and its confirmation, secret question
 * and answer, a yes/no mail choice) and, when it is valid and a connection is available, sends
 * createLP for the idCrm received from the first step. The request runs on the io scheduler and
 * reports back on the main thread, toggling the view's loading state around it. On success the
 * view receives the credentials to log in; on an HTTP error the server message is narrowed to the
 * current language. The constructor registers itself as the view's presenter.
 */
package com.galvimex.dradato.ui.login.registration

import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.login.response.LoginResponse
import com.galvimex.dradato.ui.login.LoginRegistrationEndContracts
import com.galvimex.dradato.utils.AppUtils
import com.galvimex.dradato.utils.NetworkManager
import com.galvimex.dradato.utils.getErrorResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import java.util.Locale

class LoginRegistrationEndPresenter(view: LoginRegistrationEndContracts.View, networkManager: NetworkManager, private val idCrm: String) :
    LoginRegistrationEndContracts.Presenter(view, networkManager) {

    init {
        view.presenter = this
    }

    override fun subscribe() {
    }

    /**
     * Gives the position of each language's text inside a "|"-separated server error message:
     * French 1, English 2.
     */
    private val langMap = mapOf(Locale.FRENCH.language to 1, Locale.ENGLISH.language to 2)

    override fun onNextClick(login: String, pwd: String, pwd2: String, question: String, answer: String, receiveLetters: Boolean?) {
        if (checkFields(login, pwd, pwd2, question, answer, receiveLetters) && checkNetworkConnection()) {
            // Drops any request still running, so that repeated taps never leave two in flight.
            disposable?.dispose()
            // receiveLetters is non-null here because checkFields rejects null.
            disposable = RgApi.instadiaApiManager.createLP(idCrm, login, question, answer, pwd, receiveLetters!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.setLoading(true) }
                .doAfterTerminate { view.setLoading(false) }
                .subscribe(
                    { response -> onReceive(response, login, pwd) },
                    {
                        // Other failures are shown as a network error only while
                        // checkNetworkConnection still passes.
                        if (checkNetworkConnection()) {
                            view.showNetworkError()
                        }
                    }
                )
        }
    }

    private fun onReceive(response: Response<LoginResponse>, login: String, pwd: String) {
        if (response.isSuccessful) {
            view.onLogin(login, pwd)
        } else {
            val error = response.getErrorResponse()
            // Example: message "a|b|c" with language "en" gives index 2 and "c"; an unmapped
            // language uses index 1 and "b"; a message without "|" has no index 1, so
            // userFriendlyMessage is used.
            val message = error?.message ?: ""
            val lang = AppUtils.getLang()
            val defaultMessageIndex = 1
            val index = langMap[lang] ?: defaultMessageIndex
            val errorMessage = message.split("|").getOrNull(index) ?: error?.userFriendlyMessage
            view.showRequestError(errorMessage)
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is reported; a password shorter than
     * 8 characters is reported through pwdEmptyError, not pwdFormatError.
     */
    private fun checkFields(login: String, pwd: String, pwd2: String, question: String, answer: String, receiveLetters: Boolean?): Boolean {
        when {
            login.isBlank() -> {
                view.loginEmptyError()
                return false
            }
            pwd.isBlank() || pwd.length < 8 -> {
                view.pwdEmptyError()
                return false
            }
            !checkPwdFormat(pwd) -> {
                view.pwdFormatError()
                return false
            }
            pwd2 != pwd -> {
                view.pwdConfirmError()
                return false
            }
            question.isBlank() -> {
                view.questionEmptyError()
                return false
            }
            answer.isBlank() -> {
                view.answerEmptyError()
                return false
            }
            receiveLetters == null -> {
                view.showUnselectedError()
                return false
            }
            else -> {
                return true
            }
        }
    }

    /**
     * Requires at least one digit, one uppercase and one lowercase letter, and returns as soon as
     * all three have been seen, e.g. "Abc12345" returns at the '1'. Other characters, such as '!',
     * count toward nothing.
     */
    private fun checkPwdFormat(pwd: String): Boolean {
        var hasDigit = false
        var hasUpperCase = false
        var hasLowerCase = false

        val lenght = pwd.length
        for (i in 0 until lenght) {
            val char = pwd[i]
            when {
                char.isDigit() -> hasDigit = true
                char.isUpperCase() -> hasUpperCase = true
                char.isLowerCase() -> hasLowerCase = true
            }
            if (hasDigit && hasUpperCase && hasLowerCase) {
                return true
            }
        }
        return hasUpperCase && hasLowerCase && hasDigit
    }
}
