/*
 * Contract for the first registration step, which collects gender, last and first names, a date as
 * a Long, and an email. The view reports each empty or invalid field and opens the next screen
 * with an idCrm. It can also warn that an account exists, report a password reset, and be
 * prefilled from UserParams.
 */
package com.galvimex.dradato.ui.login

import com.galvimex.dradato.ui.login.registration.UserParams
import com.galvimex.dradato.utils.NetworkManager

interface LoginRegistrationStartContracts {
    abstract class Presenter(
        protected val view: View, networkManager: NetworkManager
    ) : BaseLoginPresenter(view, networkManager) {
        abstract fun onNextClick(gender: String, lastName: String, firstName: String, date: Long, email: String)
    }

    interface View : BaseLoginView<Presenter> {
        fun openNextScreen(idCrm: String)
        fun showYouHaveAccountDialog()
        fun lastNameEmptyError()
        fun firstNameEmptyError()
        fun genderEmptyError()
        fun dateEmptyError()
        fun emailEmptyError()
        fun emailError()
        fun onPwdReset(message: String?)
        fun fillDefaultParams(userParams: UserParams)
    }
}
