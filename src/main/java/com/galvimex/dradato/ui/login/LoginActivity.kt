/*
 * Hosts the login flow in a single fragment container, where the login, registration and
 * password-recovery fragments replace one another. Fragments call back through LoginListener to
 * change screens, toggle the progress indicator or end the flow. Back stack changes decide whether
 * navBack is visible. An incoming intent URI both prompts the user to sign in and picks the page
 * opened after login succeeds.
 */
package com.galvimex.dradato.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.galvimex.dradato.R
import com.galvimex.dradato.ui.base.BaseActivity
import com.galvimex.dradato.ui.login.login.LoginFragment
import com.galvimex.dradato.ui.login.registration.LoginRegisterEndFragment
import com.galvimex.dradato.ui.login.registration.LoginRegisterStartFragment
import com.galvimex.dradato.ui.login.registration.UserParams
import com.galvimex.dradato.ui.login.restoring.LoginForgotPwdFragment
import com.galvimex.dradato.utils.LoginManager
import com.galvimex.dradato.utils.NavigationUtils
import com.galvimex.dradato.utils.XitiTracker
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity: BaseActivity(), LoginListener {

    companion object {

        /**
         * Carries no data, so no sign-in prompt appears and no follow-up page opens.
         */
        fun getLaunchIntent(context: Context): Intent {
            return Intent(context, LoginActivity::class.java)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        XitiTracker.hitPage(XitiTracker.PAGE_LOGIN, XitiTracker.MENU_LEVEL2, XitiTracker.CHAPTER_MY_ACCOUNT)
        // An already logged-in user goes straight on to the follow-up page, and the activity
        // finishes.
        if (LoginManager.isLoggedIn) {
            onLoginSuccess()
        }

        val intent = intent
        // Intent data brings up a sign-in prompt; Cancel finishes the activity, and the positive
        // button only dismisses the dialog.
        if (intent.data != null) {
            AlertDialog.Builder(this)
                .setMessage(R.string.login_required_sign_in)
                .setPositiveButton(R.string.alert_button_login, null)
                .setNegativeButton(R.string.alert_button_cancel) { di, i -> finish() }
                .show()
        }

        // Raises the app bar once the content scrolls, and flattens it again at the top.
        scrollView.viewTreeObserver.addOnScrollChangedListener {
            if (scrollView.scrollY > 0) {
                ViewCompat.setElevation(appBarLayout, resources.getDimension(R.dimen.m5))
            } else {
                ViewCompat.setElevation(appBarLayout, 0f)
            }
        }

        // Runs only on first creation, because after recreation the fragment manager restores the
        // current fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.popBackStack()
            openLoginScreen()
        }

        // On every back stack change, loading is cleared and navBack is hidden on the root screen,
        // which never enters the stack.
        supportFragmentManager.addOnBackStackChangedListener {
            setLoading(false)
            if (supportFragmentManager.backStackEntryCount == 0) {
                navBack.visibility = View.INVISIBLE
            } else {
                navBack.visibility = View.VISIBLE
            }
        }

        navBack.setOnClickListener { view -> onBackPressed() }
    }

    override fun later() {
        finish()
    }

    override fun close() {
        finish()
    }

    override fun openLoginScreen() {
        openFragment(LoginFragment.newInstance(), false)
    }

    override fun openRegistrationScreen() {
        openFragment(LoginRegisterStartFragment())
    }

    override fun openRegistrationEndScreen(idCrm: String) {
        openFragment(LoginRegisterEndFragment.getInstance(idCrm))
    }

    override fun openForgotPasswordScreen(userParams: UserParams?) {
        openFragment(LoginForgotPwdFragment.getInstance(userParams))
    }

    private fun clearBackStack() {
        val count = supportFragmentManager.backStackEntryCount
        for (i in 0 until count) {
            supportFragmentManager.popBackStack()
        }
    }

    // openNextPage runs before finish, so the linked page starts from this activity's intent.
    override fun onLoginSuccess() {
        openNextPage() // next page if deep link
        finish()
    }

    override fun onRegistrationSuccess(login: String, pwd: String) {
        // Popping with null and INCLUSIVE empties the whole back stack, so the prefilled login
        // screen becomes the root again.
        supportFragmentManager.popBackStack(
            null,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        openFragment(LoginFragment.newInstance(login, pwd), false)
    }

    private fun openNextPage() {
        // When no intent is returned, nothing starts.
        val intent = NavigationUtils.getIntentForUri(this, getIntent()?.data)
        intent?.let { startActivity(intent) }
    }

    override fun onPwdReset(message: String?) {
        // Pops every stacked screen, which leaves the root login screen.
        clearBackStack()
    }

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            progress.show()
        } else {
            progress.hide()
        }

    }

    override fun getBaseLayoutId() = R.layout.activity_login

    private fun openFragment(fragment: Fragment, addToBackStack: Boolean = true) {
        val transaction = supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
        // Only non-root screens get the open transition and a back stack entry, so back returns to
        // the previous screen.
        if (addToBackStack) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            transaction.addToBackStack(Fragment::class.java.simpleName)
        }
        transaction.commit()

    }


}
