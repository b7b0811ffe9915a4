/*
 * Routes an incoming deep link. Account result links (login, logout, update) reopen
 * AccountActivity on its login page with the link attached, but only when DeepLinkManager has
 * registered schemes. Any other link is parsed into a destination, which goes to the main screen,
 * or through SplashActivity when no schemes are registered yet.
 */
package com.galvimex.dradato

import app.account.AccountPage
import android.content.Intent
import android.os.Bundle
import app.base.BaseActivity
import com.galvimex.dradato.ui.account.AccountActivity
import com.galvimex.dradato.ui.splash.SplashActivity
import analytics.DeepLinkRouter
import managers.DeepLinkManager
import app.events.putDestination

class DeepLinksActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.data?.let { uri ->
            if (uri.toString().contains(DeepLinkRouter.LOGIN_SUCCESS_URI.toString())
                || uri.toString().contains(DeepLinkRouter.LOGOUT_SUCCESS_URI.toString())
                || uri.toString().contains(DeepLinkRouter.UPDATE_SUCCESS_URI.toString())
            ) {
                // With no registered schemes, an account result link is dropped and the activity
                // just finishes.
                if (DeepLinkManager.registeredSchemes.isNotEmpty()) {
                    val page = AccountPage.LOGIN
                    val intentAccount = Intent(this, AccountActivity::class.java)
                        .putExtra("KEY_PAGE", page).putDestination(null)
                    intentAccount.data = uri
                    DeepLinkManager.startWithFadeAnimation(this, intentAccount)
                }
            } else {
                val destination = DeepLinkManager.parseDeepLink(uri)
                if (DeepLinkManager.registeredSchemes.isNotEmpty()) {
                    DeepLinkManager.openMain(this@DeepLinksActivity, destination)
                } else {
                    // The splash screen carries the parsed destination so it can be opened after
                    // startup.
                    startActivity(Intent(this, SplashActivity::class.java).putDestination(destination))
                }
            }
            // Runs only when intent.data is present; with no data the activity stays open.
            finish()
        }
    }
}
