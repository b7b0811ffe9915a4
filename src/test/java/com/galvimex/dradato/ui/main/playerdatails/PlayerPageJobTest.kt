package com.galvimex.dradato.ui.main.playerdatails

import analytics.PreferencesManager
import android.view.View
import android.widget.ImageView
import androidx.core.view.allViews
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.widget.TextView
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.isDrawn
import com.galvimex.dradato.shownTexts
import com.galvimex.dradato.ui.main.matches.MatchesTabFragment
import app.matches.LiveMatchesFragment
import app.matches.historyList
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import playerdetails2.PlayerDetailsResultsAdapter
import playerdetails2.PlayerDetailsResultsFragment
import java.net.URLEncoder

/**
 * J12: a player's page (a tap on his name in a match, or a link) shows the profile, results, titles and news of the
 * servers; its star toggles the favourite.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class PlayerPageJobTest : JobTest() {

    @Test
    fun playerLinkShowsThePlayersProfile() {
        val page = follow(openLink("rg://players/player/1001"), PlayerDetailsActivity::class.java)
        val header = page.findViewById<View>(R.id.playerDetailsLayout)
        assertTrue(idleUntil(20_000) { header.visibility == View.VISIBLE })
        assertEquals("Player A", header.findViewById<TextView>(R.id.name).text.toString())
        assertEquals(page.getString(R.string.player_details_left), header.findViewById<TextView>(R.id.hand).text.toString())
        // The results tab, the first page: the player's four matches by day, one header a day (two on the 26th).
        val results = page.supportFragmentManager.fragments.filterIsInstance<PlayerDetailsResultsFragment>().single()
        fun shown() = ((results.binding?.second as RecyclerView?)?.adapter as PlayerDetailsResultsAdapter?)?.items.orEmpty()
        assertTrue(idleUntil { shown().isNotEmpty() })
        assertEquals(listOf(true, false, true, false, false, true, false), shown().map { it is String })
    }

    @Test
    fun tappedPlayersTitlesAndNewsShowHisRecordAndArticles() {
        // A player's name in a match in play, on the bar's Matches tab, opens his page.
        val main = start().apply { tapMatchesTabWhileLive() }
        assertTrue(idleUntil { main.shownTab<MatchesTabFragment>()?.view != null })
        tap(awaited("the live page") { main.shownTab<MatchesTabFragment>()!!.childFragmentManager.fragments.filterIsInstance<LiveMatchesFragment>().singleOrNull()?.binding?.historyList }, "p. a")
        val page = follow(main, PlayerDetailsActivity::class.java)
        val id = page.intent.getLongExtra("extra_player_id", 0)
        val player = JSONObject(served("/atos/players/$id")).getJSONObject("response").getJSONObject("data").getJSONObject("player")
        val tabs = page.findViewById<TabLayout>(R.id.tabLayout)
        fun open(title: Int) = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == page.getString(title) }.view.performClick()
        // The pager scrolls to a tapped tab's page on drawn frames, which the test host does not draw: they are run here.
        val pager = page.findViewById<ViewPager>(R.id.viewPager)
        fun shows(check: () -> Boolean) = idleUntil(20_000) { pager.computeScroll(); check() }
        // The titles tab, the header pushed up: each record after its caption, as the server has them.
        assertTrue(idleUntil(20_000) { page.findViewById<View>(R.id.playerDetailsLayout).isDrawn() })
        page.findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, false)
        assertTrue(idleUntil { tabs.isDrawn() })
        open(R.string.player_details_tab_titles)
        val prizes = JSONObject(served("/atos/players/$id/prizes")).getJSONObject("response").getJSONObject("data").getJSONObject("prizeList")
        val best = prizes.getJSONObject("chelem").getJSONArray("simple").getJSONObject(0).getJSONObject("bestSingle")
        fun row(id: Int) = page.findViewById<View>(id)?.takeIf { it.isDrawn() }?.let { (it.parent as View).shownTexts() }
        assertTrue(shows { row(R.id.nbRgPlayedText)?.get(1) == prizes.getJSONObject("tournament").getString("nbRgPlayed") })
        assertEquals(listOf(page.getString(R.string.player_details_titles_rg_best_single), "${best.getString("result")} (${best.getString("year")})"), row(R.id.simpleChelemText))
        // The news tab: the article that the content search gives for the player's tag.
        val query = URLEncoder.encode("[[at(document.tags,[\"${player.getString("shortName").uppercase()}\"])]]", "UTF-8")
        val article = JSONObject(served("/atos/announce/news/search?lang=en-us&q=$query")).getJSONArray("results").getJSONObject(0)
        val title = article.getJSONObject("data").getJSONArray("title").getJSONObject(0).getString("text")
        open(R.string.player_details_tab_actuality)
        assertTrue(shows { pager.allViews.any { it.isDrawn() && it.shownTexts() == listOf(title) } })
    }

    @Test
    fun unknownPlayerShowsTheErrorPage() {
        val page = follow(openLink("rg://players/player/9999"), PlayerDetailsActivity::class.java)
        val error = page.findViewById<SwipeRefreshLayout>(R.id.noDataRefreshLayout)
        // The server knows no such player: the page stays on its error message, with the pull to retry.
        assertTrue(idleUntil(20_000) { error.visibility == View.VISIBLE })
        assertTrue(!error.isRefreshing)
        // Under the empty header, pushed up, the message says so.
        page.findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, false)
        val message = page.findViewById<TextView>(R.id.noDataTextView)
        assertTrue(idleUntil { message.isDrawn() })
        assertEquals(page.getString(R.string.players_no_data), message.text.toString())
    }

    @Test
    fun favouriteTapsAddThenRemoveThePlayer() {
        val page = follow(openLink("rg://players/player/1001"), PlayerDetailsActivity::class.java)
        val header = page.findViewById<View>(R.id.playerDetailsLayout)
        assertTrue(idleUntil(20_000) { header.visibility == View.VISIBLE })
        val star = header.findViewById<ImageView>(R.id.favorite)
        val stored = { GlobalContext.get().get<PreferencesManager>().preferenceSet }
        star.performClick()
        idleUntil { stored() == setOf("1001") && star.isSelected }
        assertEquals(setOf("1001"), stored())
        assertTrue(star.isSelected)
        // The page's player was loaded before the first tap: the second tap must still see it stored, and remove it.
        star.performClick()
        idleUntil { stored().isEmpty() && !star.isSelected }
        assertTrue(stored().isEmpty())
        assertFalse(star.isSelected)
    }
}
