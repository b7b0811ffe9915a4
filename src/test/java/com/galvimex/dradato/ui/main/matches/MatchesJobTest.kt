package com.galvimex.dradato.ui.main.matches

import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.match.MatchStatus
import app.matches.LiveMatchesFragment
import app.matches.ResultsFragment
import app.matches.historyList
import app.menu.state.BottomMenuUI
import app.notifications.ScheduleAdapter
import app.schedule2.Match
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.isDrawn
import com.galvimex.dradato.shownTexts
import com.galvimex.dradato.ui.main.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import menu.BottomMenuType
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The row of this list that is drawn for the server's [match]: its players' short names and the games of each set. */
internal fun RecyclerView.rowOf(match: JSONObject): View? = children.firstOrNull { row ->
    val shown = row.shownTexts()
    val teams = listOf("teamA", "teamB").map { match.getJSONObject(it) }
    val names = teams.flatMap { team -> listOf("player1", "player2").mapNotNull { team.optJSONObject(it)?.getString("shortNameLowercase") } }
    val sets = match.getJSONObject("score").getJSONArray("sets").let { sets -> (0 until sets.length()).map { sets.getJSONObject(it) } }
    row.isDrawn() && names.all { name -> shown.any { name in it } } && sets.all { it.getString("A") in shown && it.getString("B") in shown }
}

/** The matches of a list of courts as the server answers it (each court with its matches). */
internal fun JSONArray.courtsMatches(): List<JSONObject> = (0 until length()).flatMap { court ->
    getJSONObject(court).getJSONArray("matches").let { matches -> (0 until matches.length()).map { matches.getJSONObject(it) } }
}

/** J7: the matches tab's pages draw the server's matches, each row with its players and score. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class MatchesJobTest : JobTest() {

    /** The main screen's matches tab, once a link (or a tap) has shown it. */
    private fun tab(main: MainActivity): MatchesTabFragment {
        assertTrue(idleUntil { main.shownTab<MatchesTabFragment>()?.view != null })
        return main.shownTab<MatchesTabFragment>()!!
    }

    @Test
    fun theMatchesTabOpensOnTheLivePageWithTheMatchesInPlay() {
        // Matches are in play, so the bar's Matches tab opens on its live page.
        val main = start().apply { tapMatchesTabWhileLive() }
        val tab = tab(main)
        assertTrue("the live page is shown", idleUntil { tab.binding.viewPager.currentItem == 1 })
        val list = awaited("the live page") { tab.childFragmentManager.fragments.filterIsInstance<LiveMatchesFragment>().singleOrNull()?.binding?.historyList }
        // The main screen's live polling fills the page: each match in play drawn as a row, and counted in the tab.
        val live = JSONObject(served("/atos/live-matches?lang=en")).getJSONArray("entries").courtsMatches()
        assertTrue(idleUntil(20_000) { live.all { list.rowOf(it) != null } })
        assertTrue(tab.binding.tabPointsLayout.getTabAt(1)!!.text!!.endsWith("(${live.size})"))
        // The bottom menu's MATCHES tab carries the live bubble.
        fun matchesTab() = runBlocking { main.bottomViewModel.lazyState.first() }.menuItems
            .filterIsInstance<BottomMenuUI>().single { it.type == BottomMenuType.MATCHES }
        assertTrue(idleUntil { matchesTab().hasBubble })
    }

    @Test
    fun completedLinkOpensTheResultsWithTheFinishedMatchesDayByDay() {
        val tab = tab(openLink("rg://matches/completed"))
        val list = awaited("the results page") { tab.childFragmentManager.fragments.filterIsInstance<ResultsFragment>().singleOrNull()?.binding?.historyList }
        fun results() = (list.adapter as ScheduleAdapter?)?.items.orEmpty()
        assertTrue(idleUntil(20_000) { results().any { it is Match } })
        assertEquals(0, tab.binding.viewPager.currentItem)
        // Only the matches played to their end, under a heading a day.
        val days = JSONArray(served("/atos/matches?lang=en")).let { days -> (0 until days.length()).map { days.getJSONObject(it) } }
        val finished = days.associateWith { day ->
            day.getJSONObject("schedule").getJSONArray("roundSet").courtsMatches().filter { it.getString("status") == "FINISHED" }
        }.filterValues { it.isNotEmpty() }
        val matches = results().filterIsInstance<Match>()
        assertEquals(finished.values.flatten().map { it.getString("matchId") }.sorted(), matches.map { it.id }.sorted())
        assertTrue(matches.all { it.status == MatchStatus.FINISHED })
        assertEquals(finished.size, results().filterIsInstance<String>().size)
        // The first is drawn with its players and score (the live refresh may have put the day in play first).
        val byId = finished.values.flatten().associateBy { it.getString("matchId") }
        assertTrue(idleUntil { list.rowOf(byId.getValue((results().first { it is Match } as Match).id)) != null })
    }
}
