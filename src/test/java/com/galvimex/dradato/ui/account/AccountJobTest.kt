package com.galvimex.dradato.ui.account

import analytics.AccountStore
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.account.AccountPage
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.DeepLinksActivity
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/**
 * J23: "my account" asks a signed-out user to sign in; the OpenID sign-in page (PKCE) sends the browser back
 * through the callback link, the code is exchanged, and the profile shows the identity's data; the account
 * can be deleted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class AccountJobTest : JobTest() {

    private val accountStore get() = GlobalContext.get().get<AccountStore>()

    /** Signs out through the account screen's logout page, so that no later test finds a signed-in user. */
    @After
    fun signOut() {
        launch(AccountActivity::class.java, AccountActivity.newIntent(GlobalContext.get().get(), AccountPage.LOGOUT))
    }

    private fun agreeToSignIn() {
        acceptSignInPrompt()
        idle(200)
    }

    /** The signed-out user opens "my account", agrees to sign in, and is sent to the sign-in page. */
    private fun openSignIn(): AccountActivity {
        val main = openLink("rg://login/myaccount")
        agreeToSignIn()
        val account = follow(main, AccountActivity::class.java)
        val authUrl = shadowOf(account).peekNextStartedActivity().data.toString()
        assertTrue(authUrl, authUrl.startsWith("http://localhost:8090/auth/realms/app/protocol/openid-connect/auth?client_id=app"))
        assertTrue(authUrl, Regex("code_challenge_method=S256&code_challenge=[A-Za-z0-9_-]{43}&").containsMatchIn(authUrl))
        return account
    }

    /** The sign-in page sends the browser back to the app, which exchanges the code for the tokens. */
    private fun signIn() {
        signInFrom(openSignIn())
        assertTrue("the code is exchanged for the tokens", accountStore.isLoggedIn())
    }

    /** "My account" of a signed-in user: the profile, once loaded. */
    private fun openProfile(): AccountActivity {
        val router = launch(DeepLinksActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("rg://login/myaccount")))
        val main = follow(router, MainActivity::class.java)
        // DeepLinkRouter, an object, may still hold the account store of an earlier test's application (a
        // process would hold one): that one asks again, and the account screen finds the user signed in.
        assertTrue(idleUntil { shadowOf(main).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog()?.isShowing == true })
        if (shadowOf(main).peekNextStartedActivity() == null) agreeToSignIn()
        val account = follow(main, AccountActivity::class.java)
        assertTrue(idleUntil { account.findViewById<TextView>(R.id.firstName)?.text?.toString() == "Spectator" })
        return account
    }

    @Test
    fun signInThenMyAccountShowsTheIdentitysProfile() {
        signIn()
        val account = openProfile()
        assertEquals("A", account.findViewById<TextView>(R.id.lastName).text.toString())
        assertEquals("12/04/1990", account.findViewById<TextView>(R.id.birthDate).text.toString())
        assertEquals("spectator.a@example.org", account.findViewById<TextView>(R.id.email).text.toString())
    }

    @Test
    fun cancellingTheSignInOpensNothing() {
        val main = openLink("rg://login/myaccount")
        shownAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle(200)
        assertNull(shadowOf(main).nextStartedActivity)
        assertFalse(accountStore.isLoggedIn())
    }

    @Test
    fun aSignInTheServerRefusesIsToldAndTheAccountScreensClose() {
        val account = openSignIn()
        signInFrom(account, code = "wrong")
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast())
        assertTrue(account.isFinishing)
        assertFalse(accountStore.isLoggedIn())
    }

    @Test
    fun deletingTheAccountRemovesTheIdentityFromTheServerAndSignsOut() {
        signIn()
        val account = openProfile()
        val identity = accountStore.getAccount()!!.userId()
        account.findViewById<TextView>(R.id.removeAccount).performClick()
        idle(200)
        account.findViewById<TextView>(R.id.remove).performClick()
        val confirm = { account.supportFragmentManager.fragments.firstNotNullOfOrNull { it.childFragmentManager.findFragmentByTag("RemoveAccountConfirmDialog") } }
        assertTrue("the server deleted the identity: the confirmation shows", idleUntil { confirm()?.view != null })
        confirm()!!.requireView().findViewById<View>(R.id.ok).performClick()
        assertTrue(idleUntil { account.isFinishing })
        assertFalse("the user is signed out", accountStore.isLoggedIn())
        val personalData = URL("http://localhost:8090/iam/v1/identities/$identity/personalData").openConnection() as HttpURLConnection
        assertEquals(404, personalData.responseCode)
    }
}
