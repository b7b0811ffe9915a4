/*
 * Collects the last registration fields and hands them to the presenter when the validate view is
 * tapped. These fields are the login, the password typed twice, a secret question picked from the
 * remote config list, its answer, and a yes/no newsletter choice. The presenter is built in
 * initPresenter with the CRM id from the fragment arguments. It answers through the View
 * callbacks, which set field errors, toggle loading or report success to the login listener. A
 * missing newsletter choice turns the label red, and an Rx timer turns it green again after five
 * seconds; picking a radio or destroying the view disposes that timer.
 */
package com.galvimex.dradato.ui.login.registration

import android.content.Context
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import com.galvimex.kotlin.extensions.getColorInt
import com.galvimex.dradato.R
import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.ui.login.BaseLoginFragment
import com.galvimex.dradato.ui.login.LoginRegistrationEndContracts
import com.galvimex.dradato.ui.login.view.LoginSpinnerView
import com.galvimex.dradato.utils.NetworkManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class LoginRegisterEndFragment : BaseLoginFragment<LoginRegistrationEndContracts.Presenter>(),
    LoginRegistrationEndContracts.View {

    override fun getLayoutId() = R.layout.fragment_login_register_end
    private var selectedDisposable: Disposable? = null

    /**
     * Falls back to an empty string when the fragment was created without arguments, for example
     * not through getInstance.
     */
    private val idCrm: String
        get() = arguments?.getString(EXTRA_ID_CRM) ?: ""

    override fun initPresenter(context: Context) {
        LoginRegistrationEndPresenter(this, NetworkManager(context), idCrm)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.validate).setOnClickListener {
            val login = requireView().findViewById<EditText>(R.id.login).text.toString()
            val pwd = requireView().findViewById<EditText>(R.id.password).text.toString()
            val pwdVal = requireView().findViewById<EditText>(R.id.confirmPassword).text.toString()

            // The spinner's selected index is looked up in the config question list. An index
            // outside the list, or missing config, yields an empty id string, which is passed to
            // the presenter unchanged.
            val question = RgApi.config.fft?.login?.questions?.getOrNull(requireView().findViewById<LoginSpinnerView>(R.id.secretQuestion).selectedItem)?.id?.toString() ?: ""
            val answer = requireView().findViewById<EditText>(R.id.secretAnswer).text.toString()

            val radioIndex = requireView().findViewById<RadioGroup>(R.id.newsLetters).checkedRadioButtonId
            // newsLetters has three states: null when no radio is checked (checkedRadioButtonId is
            // -1), true only when the checked button is radioYes, and false for any other checked
            // button.
            val newsLetters = if (requireView().findViewById<RadioGroup>(R.id.newsLetters).checkedRadioButtonId < 0) null else radioIndex == R.id.radioYes

            presenter?.onNextClick(login, pwd, pwdVal, question, answer, newsLetters)
            UIUtil.hideKeyboard(requireActivity())
        }

        // Init newsletter radios
        with(requireView().findViewById<RadioGroup>(R.id.newsLetters)) {
            // Starts with nothing checked, so the null newsletter value is sent until the user
            // picks an option.
            clearCheck()
            // Any change cancels a pending colour restore and sets the label green at once, which
            // clears the red error from showUnselectedError.
            setOnCheckedChangeListener { _, _ ->
                selectedDisposable?.dispose()
                requireView().findViewById<TextView>(R.id.newsletterLabel).setTextColor(requireContext().getColorInt(R.color.app_green))
            }
        }

        requireView().findViewById<LoginSpinnerView>(R.id.secretQuestion).emptyText = getString(R.string.login_register_placeholder_question)
        // The spinner shows each question's toString. The validate handler maps the selected index
        // back into this same list, so both must read the list in the same order.
        requireView().findViewById<LoginSpinnerView>(R.id.secretQuestion).data = RgApi.config.fft?.login?.questions?.map { it.toString() }

        // The view tag holds the visibility state, where true means the text is shown. The tag
        // starts unset, so the first tap takes the else branch and reveals the password.
        requireView().findViewById<ImageView>(R.id.showPassword).setOnClickListener {
            // Hide password
            if (it.tag == true) {
                requireView().findViewById<ImageView>(R.id.showPassword).setImageResource(R.drawable.ic_hide_password)
                requireView().findViewById<EditText>(R.id.password).transformationMethod = PasswordTransformationMethod()
                it.tag = false
            } else {
                // Show password
                requireView().findViewById<ImageView>(R.id.showPassword).setImageResource(R.drawable.ic_show_password)
                requireView().findViewById<EditText>(R.id.password).transformationMethod = null
                it.tag = true
            }
            // Changing the transformation method resets the cursor, so the cursor is moved back to
            // the end of the text.
            requireView().findViewById<EditText>(R.id.password).setSelection(requireView().findViewById<EditText>(R.id.password).text.length)
        }
        // Same toggle for the confirmation field, with its own tag, so the two fields can be shown
        // or hidden separately.
        requireView().findViewById<ImageView>(R.id.showConfirmPassword).setOnClickListener {
            // Hide password
            if (it.tag == true) {
                requireView().findViewById<ImageView>(R.id.showConfirmPassword).setImageResource(R.drawable.ic_hide_password)
                requireView().findViewById<EditText>(R.id.confirmPassword).transformationMethod = PasswordTransformationMethod()
                it.tag = false
            } else {
                // Show password
                requireView().findViewById<ImageView>(R.id.showConfirmPassword).setImageResource(R.drawable.ic_show_password)
                requireView().findViewById<EditText>(R.id.confirmPassword).transformationMethod = null
                it.tag = true
            }
            requireView().findViewById<EditText>(R.id.confirmPassword).setSelection(requireView().findViewById<EditText>(R.id.confirmPassword).text.length)
        }
    }

    // region Presenter callback(s)

    override fun setLoading(isLoading: Boolean) {
        loginListener?.setLoading(isLoading)
    }

    override fun onLogin(login: String, pwd: String) {
        loginListener?.onRegistrationSuccess(login, pwd)
    }

    override fun loginEmptyError() {
        requireView().findViewById<EditText>(R.id.login).error = emptyFieldMessage
    }

    override fun pwdEmptyError() {
        // An empty password gets the length message rather than an empty-field message.
        requireView().findViewById<EditText>(R.id.password).error = getString(R.string.login_error_password_length)
    }

    override fun pwdWrongError() {
        requireView().findViewById<EditText>(R.id.password).error = getString(R.string.login_register_password_tooltip)
    }

    override fun pwdConfirmError() {
        requireView().findViewById<EditText>(R.id.confirmPassword).error = getString(R.string.login_error_pwd_not_match)
    }

    override fun questionEmptyError() {
        requireView().findViewById<LoginSpinnerView>(R.id.secretQuestion).errorMessage = emptyFieldMessage
    }

    override fun answerEmptyError() {
        requireView().findViewById<EditText>(R.id.secretAnswer).error = emptyFieldMessage
    }

    override fun pwdFormatError() {
        // Shows the same tooltip text as pwdWrongError.
        requireView().findViewById<EditText>(R.id.password).error = getString(R.string.login_register_password_tooltip)
    }

    override fun onDestroyView() {
        // Disposing before the view goes away stops the delayed callback from calling
        // requireView() on a destroyed view, which would throw.
        selectedDisposable?.dispose()
        super.onDestroyView()
    }

    /**
     * Any earlier timer is disposed first, so only one restore is pending at a time. The green
     * colour is resolved at subscription. RxJava's delay then waits 5 seconds on its default
     * computation scheduler, and the colour is applied on the main thread. Errors are only
     * printed.
     */
    override fun showUnselectedError() {
        requireView().findViewById<TextView>(R.id.newsletterLabel).setTextColor(requireContext().getColorInt(R.color.app_red))
        selectedDisposable?.dispose()
        // Restore the label color after a delay
        selectedDisposable =
            Single.fromCallable<Int> { requireContext().getColorInt(R.color.app_green) }
                .delay(5L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { requireView().findViewById<TextView>(R.id.newsletterLabel).setTextColor(it) },
                    Throwable::printStackTrace
                )
    }

    // endregion

    companion object {
        private const val EXTRA_ID_CRM = "extra_id_crm"

        /**
         * Stores idCrm in the arguments bundle so it survives fragment recreation. The idCrm
         * property reads it back from there.
         */
        fun getInstance(idCrm: String) = LoginRegisterEndFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_ID_CRM, idCrm)
            }
        }
    }
}
