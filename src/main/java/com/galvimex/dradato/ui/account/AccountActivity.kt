package com.galvimex.dradato.ui.account

import analytics.AccountStore
import analytics.AnalyticsTracker
import analytics.DeepLinkRouter
import analytics.Destination
import analytics.TelnoTecProperties
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.account.AccountPage
import app.account.AccountPresenter
import app.account.AccountResultAction
import app.account.ContactResult
import app.base.BaseActivity
import app.databinding.AccountBinding
import com.galvimex.androlandgarros.R
import org.koin.android.ext.android.inject
import ui.ProfileFragment

/**
 * The account screen, opened on the [AccountPage] of its "KEY_PAGE" extra. The login page sends the
 * user to the OpenID sign-in page; the login callback URI that DeepLinksActivity forwards brings back
 * the code, which the presenter exchanges for the tokens (a refusal is shown, and that screen closes);
 * back from the sign-in, the screen that sent the user opens what it held back. The logout page forgets the tokens; the
 * profile page (and no page) shows the signed-in user's profile, or the sign-in page to a signed-out
 * user.
 */
class AccountActivity : BaseActivity() {

    lateinit var presenter: AccountPresenter
    var binding: AccountBinding? = null
    val mixpanelHelper: AnalyticsTracker by inject()
    val telnoTecHelper: TelnoTecProperties by inject()
    private val accountStore: AccountStore by inject()
    private var signingIn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AccountBinding.inflate(layoutInflater).also { setContentView(it.root) }
        presenter = AccountPresenter(this)
        val callback = intent.data
        if (callback != null) {
            // A callback without a code (logout, update) has nothing more to do here.
            val code = callback.getQueryParameter("code")
            if (code != null) presenter.login(code, false) else finish()
            return
        }
        if (savedInstanceState != null) return
        when (intent.getSerializableExtra(KEY_PAGE)) {
            AccountPage.LOGIN -> openSignIn()
            AccountPage.LOGOUT -> {
                accountStore.signOut()
                mixpanelHelper.identifyVisitor()
                AccountResultAction(this, 0)()
            }
            else -> if (isUserLoggedIn()) {
                showPage(ProfileFragment().apply { arguments = intent.extras ?: Bundle() })
            } else {
                openSignIn()
            }
        }
    }

    private fun openSignIn() {
        signingIn = true
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(presenter.buildAuthUrl())))
    }

    /**
     * Back from the sign-in page: once signed in, the screen the login guard held back (the "EXTRA_DEEP_LINK"
     * destination) opens; signed in or not, this screen closes.
     */
    override fun onRestart() {
        super.onRestart()
        if (!signingIn) return
        if (isUserLoggedIn()) (intent.getSerializableExtra("EXTRA_DEEP_LINK") as Destination?)?.let { DeepLinkRouter.open(this, it) }
        finish()
    }

    /** Shows [page] in the screen's container, above the page shown before. */
    fun showPage(page: Fragment) {
        val replace = supportFragmentManager.beginTransaction().replace(binding!!.fragmentContainer.id, page)
        if (supportFragmentManager.findFragmentById(binding!!.fragmentContainer.id) != null) replace.addToBackStack(null)
        replace.commit()
    }

    /** The code exchange stored the tokens: the push SDK and the analytics learn the user, and the screen closes. */
    fun onLoggedIn(contactResult: ContactResult) {
        mixpanelHelper.identifyVisitor()
        AccountResultAction(this, 0)()
    }

    /** The server refused the sign-in: the user is told, and the screen closes. */
    fun onLoginFailed() {
        Toast.makeText(this, R.string.common_content_friendly_error, Toast.LENGTH_LONG).show()
        finish()
    }

    /** A refreshed session closes the screen. */
    fun onSessionRefreshed() {
        finish()
    }

    companion object {
        const val KEY_PAGE = "KEY_PAGE"

        /** The account screen on [page]; no page shows the profile, or the sign-in to a signed-out user. */
        @JvmStatic
        fun newIntent(context: Context, page: AccountPage?): Intent =
            Intent(context, AccountActivity::class.java).putExtra(KEY_PAGE, page)

        @JvmStatic
        fun getIntent(context: Context, page: AccountPage?): Intent = newIntent(context, page)

        /** "My account": the profile, or the sign-in. */
        @JvmStatic
        fun createIntent(context: Context): Intent = newIntent(context, null)

        @JvmStatic
        fun createSettingsIntent(context: Context): Intent = newIntent(context, AccountPage.PROFILE)
    }
}
