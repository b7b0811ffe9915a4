package com.galvimex.dradato.ui.main.matches

import app.match.MatchStatus
import app.matches.LiveMatchesFragment
import app.matches.ResultsFragment
import app.matches.historyList
import app.menu.state.BottomMenuUI
import app.notifications.ScheduleAdapter
import app.schedule2.Match
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.JobTest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import menu.BottomMenuType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J7: a matches link opens the matches tab on its page, which lists the server's matches. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class MatchesJobTest : JobTest() {

    @Test
    fun liveLinkOpensTheLivePageWithTheMatchesInPlay() {
        val main = openLink("rg://matches/live")
        assertTrue(idleUntil { main.shownTab<MatchesTabFragment>()?.view != null })
        val tab = main.shownTab<MatchesTabFragment>()!!
        assertTrue("the live page is shown", idleUntil { tab.binding.viewPager.currentItem == 1 })
        fun live() = (tab.childFragmentManager.fragments.filterIsInstance<LiveMatchesFragment>().singleOrNull()
            ?.binding?.historyList?.adapter as ScheduleAdapter?)?.items.orEmpty().filterIsInstance<Match>()
        // The main screen's live polling fills the page: the two matches in progress, court by court.
        assertTrue(idleUntil(20_000) { live().isNotEmpty() })
        assertEquals(listOf("SD006", "DM001"), live().map { it.id })
        // The bottom menu's MATCHES tab carries the live bubble.
        fun matchesTab() = runBlocking { main.bottomViewModel.lazyState.first() }.menuItems
            .filterIsInstance<BottomMenuUI>().single { it.type == BottomMenuType.MATCHES }
        assertTrue(idleUntil { matchesTab().hasBubble })
    }

    @Test
    fun completedLinkOpensTheResultsWithTheFinishedMatchesDayByDay() {
        val main = openLink("rg://matches/completed")
        assertTrue(idleUntil { main.shownTab<MatchesTabFragment>()?.view != null })
        val tab = main.shownTab<MatchesTabFragment>()!!
        fun results() = (tab.childFragmentManager.fragments.filterIsInstance<ResultsFragment>().singleOrNull()
            ?.binding?.historyList?.adapter as ScheduleAdapter?)?.items.orEmpty()
        assertTrue(idleUntil(20_000) { results().any { it is Match } })
        assertEquals(0, tab.binding.viewPager.currentItem)
        // Only the matches played to their end (eight on the first day, three on the second), under a heading a day.
        val matches = results().filterIsInstance<Match>()
        assertEquals(11, matches.size)
        assertTrue(matches.all { it.status == MatchStatus.FINISHED })
        assertEquals(2, results().filterIsInstance<String>().size)
    }
}
