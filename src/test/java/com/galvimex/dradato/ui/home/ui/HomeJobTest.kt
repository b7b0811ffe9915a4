package com.galvimex.dradato.ui.home.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.newsdetails.NewsDetailsFragment
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.main.matches.MatchesTabFragment
import com.galvimex.dradato.ui.main.newsdetails.NewsDetailsActivity
import com.galvimex.dradato.ui.podcasts.PodcastsActivity
import com.galvimex.dradato.ui.views.NewsDetailsWebView
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.isDrawn
import com.galvimex.dradato.isReadable
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** J2: the home tab, the main screen's first, fills its cells from the content search and the live scores. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class, qualifiers = "h2000dp")
class HomeJobTest : JobTest() {

    @Test
    fun homeShowsTheHighlightedNewsAndTheLiveMatchesFromTheServer() {
        val main = start(agree = true)
        val home = main.findViewById<RecyclerView>(R.id.recyclerView)
        // data/documents.json highlights this article; data/matches.json has this match in progress.
        val shown = idleUntil(10_000) {
            texts(home).containsAll(listOf("Player A reaches the semi-finals", "Live matches", "p. n", "p. j"))
        }
        assertTrue(texts(home).toString(), shown)
        // The observed config has arrived too: no cell still waits for it.
        val adapter = home.adapter!!
        assertTrue((0 until adapter.itemCount).none { adapter.getItemViewType(it) == R.layout.common_loader_cell })
        // Agreed to ads, the banner cell asks the ads stand-in for its unit (the config's banner title); its "no fill" (3) folds the cell.
        assertTrue(idleUntil { ShadowLog.getLogs().any { it.msg == "onAdFailedToLoad Partners 3" } })
        val banner = (0 until adapter.itemCount).single { adapter.getItemViewType(it) == R.layout.home_ad_banner_cell }
        assertFalse(home.findViewHolderForAdapterPosition(banner)!!.itemView.isDrawn())
    }

    @Test
    fun aTappedNewsCellOpensItsArticle() {
        val main = start()
        tap(main.findViewById(R.id.recyclerView), "Player A reaches the semi-finals")
        val details = follow(main, NewsDetailsActivity::class.java)
        assertTrue(idleUntil {
            details.supportFragmentManager.fragments.filterIsInstance<NewsDetailsFragment>().firstOrNull { it.isResumed }?.view
                ?.findViewById<NewsDetailsWebView>(R.id.newsDetailsView)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }
                ?.contains("<h1>PLAYER A REACHES THE SEMI-FINALS</h1>") == true
        })
    }

    @Test
    fun allMatchesOpensTheMatchesTabOnItsLivePage() {
        val main = start()
        tap(main.findViewById(R.id.recyclerView), "All matches")
        // The matches tab alone, on its live page, and the bar marks it.
        assertTrue(idleUntil { main.shownTab<MatchesTabFragment>()?.view?.isShown == true && main.shownTab<HomeFragment>() == null })
        val tab = main.shownTab<MatchesTabFragment>()!!
        assertTrue(idleUntil { tab.binding.viewPager.currentItem == 1 })
        val matches = main.findViewById<RecyclerView>(R.id.bottomMenu).findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.text)
        assertEquals(ContextCompat.getColor(main, R.color.bottom_menu_text_color_selected), matches.currentTextColor)
    }

    @Test
    fun aTappedCustomBlockOpensItsLink() {
        val main = start()
        // The blocks' titles and subtitles read on their image's placeholder.
        val lines = listOf("Your tickets", "All your sessions", "Podcasts", "Listen again", "Gaming zone", "Play the mini-games")
        assertTrue(idleUntil { main.findViewById<View>(R.id.recyclerView).allViews.count { it is TextView && it.text.toString() in lines && it.isDrawn() && it.isReadable() } == 6 })
        // data/documents.json: the podcasts block links to rg://podcast/list.
        tap(main.findViewById(R.id.recyclerView), "Podcasts")
        val podcasts = follow(main, PodcastsActivity::class.java)
        assertTrue(idleUntil { "Episode 2" in texts(podcasts.window.decorView) })
    }

    /** On a phone's screen, which the home's cells overfill. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun theHighlightedNewsTitleShowsOverItsCellsPlaceholderUnderNoToolbar() {
        val home = start().findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = home.adapter!!
        var title: TextView? = null
        // Once no cell waits for its data, the carousel's cell (the hidden pager beside it only gives the carousel its height).
        assertTrue("the highlighted news show at the list's top", idleUntil {
            title = home.allViews.filterIsInstance<TextView>().firstOrNull { it.isShown && it.text == "Player A reaches the semi-finals" }
            title != null && (0 until adapter.itemCount).none { adapter.getItemViewType(it) == R.layout.common_loader_cell }
        })
        val cell = title!!.parent as View
        val background = cell.findViewById<ImageView>(R.id.background)
        val box = Rect().also { background.getHitRect(it) }
        assertTrue("the placeholder lies under the title", background.drawable != null && box.contains(Rect().also { title!!.getHitRect(it) }))
        assertTrue("the gradient too", box == Rect().also { cell.findViewById<View>(R.id.gradient).getHitRect(it) })
        val shown = Rect()
        assertTrue("the list shows the whole cell", cell.getGlobalVisibleRect(shown) && shown.height() == cell.height)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
