package com.galvimex.dradato.ui.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.account.AccountPage
import app.account.AccountPresenter
import app.base.BaseActivity

/**
 * The account screen, opened on the [AccountPage] of its "KEY_PAGE" extra. The login page sends the
 * user to the OpenID sign-in page; the login callback URI that DeepLinksActivity forwards brings back
 * the code, which the presenter exchanges for the tokens.
 */
class AccountActivity : BaseActivity() {

    lateinit var presenter: AccountPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = AccountPresenter(this)
        val code = intent.data?.getQueryParameter("code")
        if (code != null) {
            presenter.login(code, false)
        } else if (savedInstanceState == null && intent.getSerializableExtra("KEY_PAGE") == AccountPage.LOGIN) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(presenter.buildAuthUrl())))
        }
    }

    /** A refreshed session closes the screen. */
    fun onSessionRefreshed() {
        finish()
    }
}
