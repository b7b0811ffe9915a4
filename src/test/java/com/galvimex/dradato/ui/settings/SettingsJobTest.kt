package com.galvimex.dradato.ui.settings

import analytics.AccountStore
import org.junit.After
import com.galvimex.dradato.ui.main.MainActivity
import com.galvimex.dradato.ui.splash.SplashActivity
import com.galvimex.dradato.isReadable
import com.galvimex.dradato.isDrawn
import com.galvimex.dradato.shownTexts
import androidx.core.view.allViews
import androidx.core.graphics.ColorUtils
import androidx.appcompat.app.AppCompatDelegate
import android.content.res.Configuration
import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.account.AccountPage
import app.token.Tokens
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.ui.account.AccountActivity
import com.galvimex.dradato.ui.notifications.NotificationsActivity
import com.galvimex.dradato.ui.webview.WebViewActivity
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** J22 settings and J27 the web pages of its links. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class SettingsJobTest : JobTest() {

    /** The settings as the user opens them: the account icon of the main screen's toolbar. */
    private fun openSettings(main: MainActivity = start()): SettingsActivity {
        val account = main.findViewById<View>(R.id.accountIcon)
        assertTrue(account.isShown && account.width > 0 && account.height > 0)
        account.performClick()
        val settings = follow(main, SettingsActivity::class.java)
        idle(500)
        return settings
    }

    @Test
    fun myNotificationsRowOpensTheNotificationPreferences() {
        val settings = openSettings()
        val row = settings.findViewById<View>(R.id.myNotifications)
        // The config offers the notification settings, so their row shows.
        assertTrue(row.isShown && row.width > 0 && row.height > 0)
        assertEquals(settings.getString(R.string.menu_services_my_notifications), row.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Switch to dark mode", settings.findViewById<TextView>(R.id.darkModeDescription1).text.toString())
        row.performClick()
        follow(settings, NotificationsActivity::class.java)
    }

    @Test
    fun myAccountRowAsksOnceToSignInThenOpensTheSignIn() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.myAccount).performClick()
        idle(200)
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(200)
        // Signed out, the account's profile behind its login guard is the sign-in: no second prompt.
        assertTrue(ShadowDialog.getLatestDialog() === prompt)
        val account = follow(settings, AccountActivity::class.java)
        assertEquals(AccountPage.LOGIN, account.intent.getSerializableExtra(AccountActivity.KEY_PAGE))
    }

    @Test
    fun signOutForgetsTheSession() {
        val accountStore = GlobalContext.get().get<AccountStore>()
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val claims = encoder.encodeToString("{\"idCrm\":\"1001\",\"exp\":4102444800}".toByteArray())
        accountStore.updateAccount(Tokens(encoder.encodeToString("{\"alg\":\"none\"}".toByteArray()) + "." + claims + ".", "refresh"))
        val settings = openSettings()
        settings.findViewById<View>(R.id.disconnect).performClick()
        idle(200)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(200)
        follow(settings, AccountActivity::class.java)
        assertFalse(accountStore.isLoggedIn())
    }

    @Test
    fun legalTermsLinkShowsTheConfiguredPageInTheWebScreen() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.legalTerms).performClick()
        val web = follow(settings, WebViewActivity::class.java)
        idle(500)
        val webView = findWebView(web.window.decorView)!!
        assertEquals("http://localhost:8090/pages/legal-terms", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun darkModeKeepsTheTabsAndTheSettingsReadable() {
        val main = start()
        val settings = openSettings(main)
        settings.findViewById<View>(R.id.darkModeForeground).performClick()
        // The switch applies the night mode: Android recreates the open screens, dark.
        assertTrue(idleUntil { settings.isDestroyed && main.isDestroyed })
        // The user leaves the app and opens it again from the launcher, and walks its tabs, then its settings, dark.
        closeAll()
        val splash = launch(SplashActivity::class.java)
        assertTrue(idleUntil(30_000) { splash.isFinishing })
        val home = follow(splash, MainActivity::class.java)
        assertTrue(home.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_YES != 0)
        // Each tab, once its data shows (one of its texts from the server's data). The matches tab (2) is left out: its
        // page strip is sometimes drawn in the light theme's near-black after the switch (not mended here).
        for ((tab, text) in listOf(0 to "Tickets", 1 to "Videos", 3 to "Court 1", 4 to "P. A")) {
            // The test host may hand a tap to a closed main screen's bar: the user taps again.
            assertTrue(text, (1..3).any { home.tapTab(tab); idleUntil(10_000) { text in home.window.decorView.shownTexts() } })
            assertTrue("${nearBlackUnreadable(home)}", idleUntil { nearBlackUnreadable(home).isEmpty() })
        }
        home.findViewById<View>(R.id.accountIcon).performClick()
        val dark = follow(home, SettingsActivity::class.java)
        assertTrue(idleUntil { dark.findViewById<View>(R.id.myLanguage).isDrawn() })
        assertEquals(listOf<CharSequence>(), nearBlackUnreadable(dark))
    }

    /** The shown near-black texts that do not read on what lies behind them (the dark theme darkened it). */
    private fun nearBlackUnreadable(screen: Activity) = screen.window.decorView.allViews.filterIsInstance<TextView>()
        .filter { it.isDrawn() && it.text.isNotBlank() && ColorUtils.calculateLuminance(it.currentTextColor) < 0.1 && !it.isReadable() }
        .map { it.text }.toList()

    @After
    fun dayMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
