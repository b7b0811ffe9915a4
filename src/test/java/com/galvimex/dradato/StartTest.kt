/*
 * Runs the app's start end to end under Robolectric with the JobTest support. The launcher splash
 * waits for remote config and the consent notice, then the main screen opens on its home tab. Each
 * bottom-bar tab is tapped and checked to show only its own root with the server's rows. A deep
 * link is followed through the router and the splash to the intent that starts the main screen.
 */
package com.galvimex.dradato

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import analytics.NewsDetails
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.home.ui.HomeFragment
import com.galvimex.dradato.ui.main.MainActivity
import com.galvimex.dradato.ui.main.draws.DrawsFragment
import com.galvimex.dradato.ui.main.matches.MatchesTabFragment
import com.galvimex.dradato.ui.main.media.list.ui.NewsContainerFragment
import com.galvimex.dradato.ui.main.schedule.ScheduleContainerFragment
import com.galvimex.dradato.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The start as Android makes it: the manifest's application, the launcher splash, then the main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class StartTest : JobTest() {

    @Test
    fun splashWaitsForConfigAndConsentThenOpensMainScreen() {
        // start() refuses consent by default and returns only once the home tab is drawn.
        val main = start()
        // The home tab's loads run on background threads; an exception there would end the process.
        idle(2_000)
        assertTrue(!main.isFinishing)
    }

    @Test
    fun eachTabOfTheBottomBarShowsThatTabAlone() {
        val main = start()
        val bar = main.findViewById<RecyclerView>(R.id.bottomMenu)
        // View holders are null until the bar has laid those positions out, so callers wait before
        // using them.
        fun cell(position: Int): View? = bar.findViewHolderForAdapterPosition(position)?.itemView
        fun label(position: Int): TextView = cell(position)!!.findViewById(R.id.text)
        assertTrue(idleUntil { (0 until 5).all { cell(it)?.isShown == true } })
        assertEquals(listOf("Home", "News", "Matches", "Schedule", "Draws"), (0 until 5).map { label(it).text.toString() })
        assertTrue("the bar lies inside the screen", bar.height > 0 && bar.bottom <= main.window.decorView.height)
        // The server has matches in play: the Matches tab carries the live bubble.
        assertTrue(idleUntil { cell(2)!!.findViewById<View>(R.id.bubble).isShown })

        // Indexed by bar position: roots[i] is the fragment class that tab i must show.
        val roots = listOf(HomeFragment::class.java, NewsContainerFragment::class.java, MatchesTabFragment::class.java,
            ScheduleContainerFragment::class.java, DrawsFragment::class.java)
        val tabs = main.supportFragmentManager
        // Collects the primary navigation fragment of each nav host on the main screen; the test
        // expects exactly one, that of the tapped tab.
        fun roots(): List<Fragment> = tabs.fragments.mapNotNull { it.childFragmentManager.primaryNavigationFragment }
        fun lists(view: View): List<RecyclerView> = when (view) {
            is RecyclerView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
            else -> emptyList()
        }
        val bold = ResourcesCompat.getFont(main, R.font.rg_text_bold)
        val selected = ContextCompat.getColor(main, R.color.bottom_menu_text_color_selected)
        // Home is already shown after start, so the taps begin on another tab, making each tap a
        // change, and end back on home.
        for (tapped in listOf(1, 2, 3, 4, 0)) {
            cell(tapped)!!.performClick()
            // The tapped tab's root alone is shown, laid out above the bar.
            assertTrue("tab $tapped shown", idleUntil { roots().map { it.javaClass } == listOf(roots[tapped]) && roots().single().view?.isShown == true })
            val view = roots().single().requireView()
            assertTrue(view.width > 0 && view.height > 0 && view.height <= bar.top)
            // Its lists show the server's rows.
            assertTrue("tab $tapped has rows", idleUntil(20_000) { lists(view).any { it.isShown && it.childCount > 0 } })
            // The bar marks it: its label in bold and in the selected colour, the others not.
            assertTrue(idleUntil { (0 until 5).all { (label(it).typeface == bold) == (it == tapped) } })
            assertEquals(selected, label(tapped).currentTextColor)
        }
    }

    @Test
    fun deepLinkGoesThroughTheSplashToTheMainScreenWithItsDestination() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("rg://news/article-1"))
        val router = launch(DeepLinksActivity::class.java, link)
        // The router hands the link on and finishes at once, before the splash runs.
        assertTrue(router.isFinishing)
        val splash = follow(router, SplashActivity::class.java)
        tap(splash.window.decorView, "Refuse")
        assertTrue(idleUntil(30_000) { splash.isFinishing })
        // Once the splash finishes, its next started intent is the one for the main screen. The
        // link's path becomes the article id of the NewsDetails passed in EXTRA_DEEP_LINK, with
        // false as its second value.
        val toMain = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component?.className)
        assertEquals(NewsDetails("article-1", false), toMain.getSerializableExtra("EXTRA_DEEP_LINK"))
    }
}
