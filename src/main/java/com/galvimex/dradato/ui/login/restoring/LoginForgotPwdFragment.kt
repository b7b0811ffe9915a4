/*
 * Reuses the registration start form for password recovery: it hides the email field and the later
 * button, relabels the next button, and prefills the form from the UserParams passed to
 * getInstance. Submitting goes to LoginForgotPwdPresenter, and a successful reset is forwarded to
 * the login listener.
 */
package com.galvimex.dradato.ui.login.restoring

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.galvimex.dradato.R
import com.galvimex.dradato.ui.login.LoginForgotPwdContracts
import com.galvimex.dradato.ui.login.LoginListener
import com.galvimex.dradato.ui.login.registration.LoginRegisterStartFragment
import com.galvimex.dradato.ui.login.registration.UserParams
import com.galvimex.dradato.utils.NetworkManager

class LoginForgotPwdFragment : LoginRegisterStartFragment(), LoginForgotPwdContracts.View {

    override fun initPresenter(context: Context) {
        // The presenter is not stored here, because its init block assigns itself to this view's
        // presenter.
        LoginForgotPwdPresenter(this, NetworkManager(context))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<EditText>(R.id.email).visibility = View.GONE
        view.findViewById<TextView>(R.id.later).visibility = View.GONE
        view.findViewById<TextView>(R.id.next).text = getString(R.string.login_reset_pass_button_title)

        (arguments?.getParcelable(EXTRA_DEFAULT_PARAMS) as? UserParams)?.also {
            // Runs only when the arguments hold a UserParams, so a null passed to getInstance
            // skips prefilling.
            fillDefaultParams(it)
        }
    }

    override fun onPwdReset(message: String?) {
        super.onPwdReset(message)
        val listener: LoginListener? = loginListener
        // Nothing is forwarded when no listener is attached.
        listener?.onPwdReset(message)
    }

    companion object {
        private const val EXTRA_DEFAULT_PARAMS = "extra_default_params"

        fun getInstance(userParams: UserParams?): LoginForgotPwdFragment {
            return LoginForgotPwdFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_DEFAULT_PARAMS, userParams)
                }
            }
        }
    }
}
