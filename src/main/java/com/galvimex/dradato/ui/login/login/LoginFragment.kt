/*
 * Login screen that takes a user name and password and hands them to LoginPresenter, which reports
 * back through the LoginContracts.View callbacks below. Building the presenter in initPresenter is
 * enough to connect it, because its constructor assigns itself to this view. Taps on the buttons
 * either call loginListener for navigation or go through onLoginClick, which clears old field
 * errors before passing the text to the presenter. When credentials arrive as arguments, the
 * screen fills the fields and logs in at once, and it does this only once.
 */
package com.galvimex.dradato.ui.login.login

import android.content.Context
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.galvimex.dradato.R
import com.galvimex.dradato.ui.login.BaseLoginFragment
import com.galvimex.dradato.ui.login.LoginContracts
import com.galvimex.dradato.utils.NetworkManager
import kotlinx.android.synthetic.main.fragment_login.*

class LoginFragment : BaseLoginFragment<LoginContracts.Presenter>(), LoginContracts.View {

    companion object {
        private const val EXTRA_LOGIN = "EXTRA_LOGIN"
        private const val EXTRA_PWD = "EXTRA_PWD"

        fun newInstance(): LoginFragment {
            return LoginFragment()
        }

        /**
         * Credentials passed here are typed into the fields and submitted automatically on the
         * first view creation.
         */
        fun newInstance(login: String, pwd: String): LoginFragment {
            val result = LoginFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_LOGIN, login)
            bundle.putString(EXTRA_PWD, pwd)
            result.arguments = bundle
            return result
        }
    }

    override fun getLayoutId() = R.layout.fragment_login

    override fun initPresenter(context: Context) {
        LoginPresenter(this, NetworkManager(context))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.register).setOnClickListener {
            loginListener?.openRegistrationScreen()
        }

        view.findViewById<TextView>(R.id.login).setOnClickListener {
            onLoginClick()
        }

        view.findViewById<TextView>(R.id.later).setOnClickListener {
            loginListener?.later()
        }

        view.findViewById<TextView>(R.id.forgotPassword).setOnClickListener {
            loginListener?.openForgotPasswordScreen()
        }

        // A tag of true means the password is shown in plain text. Any other tag, including an
        // unset one, counts as hidden, so that tap reveals the password.
        view.findViewById<ImageView>(R.id.showPassword).setOnClickListener {
            if (it.tag == true) {
                view.findViewById<ImageView>(R.id.showPassword).setImageResource(R.drawable.ic_hide_password)
                view.findViewById<EditText>(R.id.password).transformationMethod = PasswordTransformationMethod()
                it.tag = false
            } else {
                view.findViewById<ImageView>(R.id.showPassword).setImageResource(R.drawable.ic_show_password)
                view.findViewById<EditText>(R.id.password).transformationMethod = null
                it.tag = true
            }
            // Moves the caret to the end of the text after the transformation is swapped.
            view.findViewById<EditText>(R.id.password).setSelection(view.findViewById<EditText>(R.id.password).text.length)
        }

        // Skipped on restore. Removing the extras then stops a later view recreation from logging
        // in again.
        if (savedInstanceState == null) {
            val login = arguments?.getString(EXTRA_LOGIN)
            val pwd = arguments?.getString(EXTRA_PWD)

            arguments?.remove(EXTRA_LOGIN)
            arguments?.remove(EXTRA_PWD)
            // Both values must be non-blank. Otherwise the fields stay empty and nothing is sent.
            if (!login.isNullOrBlank() && !pwd.isNullOrBlank()) {
                name.setText(login)
                password.setText(pwd)
                onLoginClick()
            }
        }
    }

    private fun onLoginClick() {
        // Clears the previous messages so that only the presenter's new checks show errors.
        name.error = null
        password.error = null
        val login = name.text.toString()
        // The right-hand side still reads the password field view. From here on the name means the
        // typed string.
        val password = password.text.toString()
        presenter?.onLoginClick(login, password)
        hideKeyBoard()
    }

    private fun hideKeyBoard() {
        // Does nothing if the fragment is detached or no view has focus.
        activity?.let {
            val inputManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val view = it.currentFocus
            view?.windowToken?.let { token -> inputManager.hideSoftInputFromWindow(token, 0) }
        }
    }

    override fun emptyLoginError() {
        name.error = emptyFieldMessage
    }

    override fun emptyPasswordError() {
        password.error = emptyFieldMessage
    }

    override fun onSuccess() {
        loginListener?.onLoginSuccess()
    }

    override fun setLoading(isLoading: Boolean) {
        super.setLoading(isLoading)
        // Turns off the login button while a request runs, so it can't be sent twice.
        login.isEnabled = !isLoading
    }

    // The same message is placed on both fields, because it doesn't say which one is wrong.
    override fun authenticationError(message: String?) {
        name.error = message
        password.error = message
    }
}
