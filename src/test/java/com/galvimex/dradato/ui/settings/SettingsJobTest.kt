package com.galvimex.dradato.ui.settings

import analytics.AccountStore
import org.junit.After
import com.galvimex.dradato.ui.main.MainActivity
import com.galvimex.dradato.ui.splash.SplashActivity
import com.galvimex.dradato.isReadable
import com.galvimex.dradato.isDrawn
import com.galvimex.dradato.shownTexts
import androidx.core.view.allViews
import androidx.core.content.res.ResourcesCompat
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
        assertTrue(idleUntil { account.isShown && account.width > 0 && account.height > 0 })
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
        assertTrue(idleUntil { row.isShown && row.width > 0 && row.height > 0 })
        assertEquals(settings.getString(R.string.menu_services_my_notifications), row.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Switch to dark mode", settings.findViewById<TextView>(R.id.darkModeDescription1).text.toString())
        row.performClick()
        follow(settings, NotificationsActivity::class.java)
    }

    @Test
    fun myAccountRowAsksOnceToSignInThenOpensTheSignIn() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.myAccount).performClick()
        val prompt = shownAlert()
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
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(200)
        follow(settings, AccountActivity::class.java)
        assertFalse(accountStore.isLoggedIn())
    }

    @Test
    fun legalTermsLinkShowsTheConfiguredPageInTheWebScreen() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.legalTerms).performClick()
        val web = follow(settings, WebViewActivity::class.java)
        val webView = awaited("the page's web view") { findWebView(web.window.decorView) }
        assertTrue(idleUntil { shadowOf(webView).lastLoadedUrl != null })
        assertEquals("http://localhost:8090/pages/legal-terms", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun darkModeKeepsTheTabsAndTheSettingsReadable() {
        val main = start()
        // What reads in the light look: the five tabs (their images given a second to load), then the settings.
        val light = mutableSetOf<String>()
        walkTabs(main) { tab -> idle(); light += readableTexts(main, tab) }
        val settings = openSettings(main)
        light += readableTexts(settings)
        settings.findViewById<View>(R.id.darkModeForeground).performClick()
        // The switch applies the night mode: Android recreates the open screens, dark.
        assertTrue(idleUntil { settings.isDestroyed && main.isDestroyed })
        // Robolectric turns the one Resources that all screens share to night in place, so that the colour lists
        // cached in the light look would still be served (on a device the dark screens get resources of their own).
        ResourcesCompat.clearCachesForTheme(main.theme)
        // The user leaves the app and opens it again from the launcher: what read in the light look reads in the dark.
        closeAll()
        val splash = launch(SplashActivity::class.java)
        assertTrue(idleUntil(30_000) { splash.isFinishing })
        val home = follow(splash, MainActivity::class.java)
        assertTrue(home.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_YES != 0)
        walkTabs(home) { tab -> assertTrue("${unreadableTexts(home, tab) intersect light}", idleUntil(5_000) { (unreadableTexts(home, tab) intersect light).isEmpty() }) }
        home.findViewById<View>(R.id.accountIcon).performClick()
        val dark = follow(home, SettingsActivity::class.java)
        assertTrue(idleUntil { dark.findViewById<View>(R.id.myLanguage).isDrawn() })
        assertEquals(setOf<String>(), unreadableTexts(dark) intersect light)
    }

    /**
     * Looks at each of the main screen's tabs once it shows (its host the screen's primary one) with its data (one of
     * its texts from the server's data): the home as the app opens on it, then each other tab tapped (the matches tab
     * once its bar cell shows the matches in play, as the bar is redrawn then). A tab tapped before the last one shows
     * was seen to leave the last one shown.
     */
    private fun walkTabs(main: MainActivity, look: (Int) -> Unit) =
        listOf("Tickets", "Player A reaches the semi-finals", "Women's singles", "Court 1", "P. A").forEachIndexed { tab, text ->
            if (tab == 2) main.tapMatchesTabWhileLive() else if (tab > 0) main.tapTab(tab)
            assertTrue("$text ${main.currentBottomMenu} ${main.window.decorView.shownTexts()}", idleUntil {
                main.supportFragmentManager.primaryNavigationFragment?.tag == "bottomNavigation#${main.currentBottomMenu}" && text in main.window.decorView.shownTexts()
            })
            look(tab)
        }

    private fun drawnTexts(screen: Activity) =
        screen.window.decorView.allViews.filterIsInstance<TextView>().filter { it.isDrawn() && it.text.isNotBlank() }

    private fun readableTexts(screen: Activity, tab: Int = -1) = drawnTexts(screen).filter { it.isReadable() }.map { it.named(tab) }

    private fun unreadableTexts(screen: Activity, tab: Int = -1) = drawnTexts(screen).filterNot { it.isReadable() }.map { it.named(tab) }.toSet()

    /** A text with its tab and its view's id, the same in either look ("News" is a tab's word and an article's tag). */
    private fun TextView.named(tab: Int) = "$tab ${if (id == View.NO_ID) "" else resources.getResourceEntryName(id)}: $text"

    @After
    fun dayMode() {
        // The screens close first: the switch back would recreate those still open.
        closeAll()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
