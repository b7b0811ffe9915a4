package com.galvimex.dradato.ui.main.matchdetails

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.matches.LiveMatchesFragment
import app.matches.historyList
import app.notifications.ScheduleAdapter
import app.schedule2.Match
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.isDrawn
import com.galvimex.dradato.ui.main.matches.MatchesTabFragment
import com.galvimex.dradato.ui.main.matches.rowOf
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J8: a match tapped in the matches tab opens its match centre: its row from the scoring server and its statistics page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class MatchCentreJobTest : JobTest() {

    @Test
    fun tappedMatchShowsItsScoreAndLoadsItsStatisticsPage() {
        // The bar's Matches tab, on its live page while matches are in play.
        val main = start().apply { tapMatchesTabWhileLive() }
        assertTrue(idleUntil { main.shownTab<MatchesTabFragment>()?.view != null })
        val tab = main.shownTab<MatchesTabFragment>()!!
        assertTrue(idleUntil { tab.binding.viewPager.currentItem == 1 })
        val list = awaited("the live page") { tab.childFragmentManager.fragments.filterIsInstance<LiveMatchesFragment>().singleOrNull()?.binding?.historyList }
        fun rows() = (list.adapter as ScheduleAdapter).items
        assertTrue(idleUntil(20_000) { list.findViewHolderForAdapterPosition(rows().indexOfFirst { it is Match }) != null })
        val id = (rows().first { it is Match } as Match).id
        list.findViewHolderForAdapterPosition(rows().indexOfFirst { it is Match })!!.itemView.performClick()
        val details = follow(main, MatchDetailsByInfosysActivity::class.java)
        // The header: the day of play over the match's row, its players and score as the server has them.
        val match = JSONObject(served("/atos/match?id=$id&lang=en")).getJSONObject("match")
        assertTrue(idleUntil(20_000) { details.findViewById<RecyclerView>(R.id.recyclerView).rowOf(match) != null })
        assertTrue(idleUntil { details.findViewById<TextView>(R.id.date).run { isDrawn() && text.isNotBlank() } })
        // Under it, the server's match-centre page of this match, with its statistics.
        val web = details.findViewById<WebView>(R.id.webView)
        assertTrue(idleUntil { web.isShown && (web.parent as View).isDrawn() && shadowOf(web).lastLoadedUrl != null })
        val page = served(shadowOf(web).lastLoadedUrl)
        val statistics = match.getJSONArray("statistics").let { rows -> (0 until rows.length()).map { rows.getJSONObject(it) } }
        assertTrue(page, statistics.all { "<th>${it.getString("label")}</th>" in page })
    }

    @Test
    fun unknownMatchStopsTheSpinnerWithNoMatch() {
        val details = follow(openLink("rg://matchcenter/2026XX999"), MatchDetailsByInfosysActivity::class.java)
        val refresh = details.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // The polling starts the spinner; the scoring server knows no such match, so the load ends without a row.
        assertTrue(idleUntil(20_000) { !refresh.isRefreshing })
        assertEquals(0, details.adapter.itemCount)
        // The page under it says that the match has no statistics.
        val web = details.findViewById<WebView>(R.id.webView)
        assertTrue(served(awaited("the statistics page") { shadowOf(web).lastLoadedUrl }).contains("No statistics for this match"))
    }
}
