package com.galvimex.dradato.ui.main.draws

import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.isDrawn
import com.galvimex.dradato.isReadable
import com.galvimex.dradato.shownTexts
import com.galvimex.dradato.ui.main.MainActivity
import com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum
import com.galvimex.dradato.ui.views.table.DrawsMatchView
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J10: the draws tab shows an event's rounds from the server, the last round's matches drawn; its filter picks another event. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class DrawsJobTest : JobTest() {

    /** The main screen's draws tab, once a link (or a tap) has shown it. */
    private fun tab(main: MainActivity): DrawsFragment {
        assertTrue(idleUntil { main.shownTab<DrawsFragment>()?.view != null })
        return main.shownTab<DrawsFragment>()!!
    }

    /** The draw of [event] as the server has it: its rounds, each with its matches. */
    private fun draw(event: String): List<List<JSONObject>> = JSONArray(served("/atos/draws/$event?lang=en")).let { rounds ->
        (0 until rounds.length()).map { round -> rounds.getJSONObject(round).getJSONArray("matches").let { m -> (0 until m.length()).map { m.getJSONObject(it) } } }
    }

    /** Whether each of [matches] is drawn in the draws' pages as a card with both its players' short names. */
    private fun DrawsFragment.shows(matches: List<JSONObject>): Boolean {
        val cards = requireView().findViewById<View>(R.id.viewPager).allViews.filterIsInstance<DrawsMatchView>()
            .map { it.findViewById<View>(R.id.matchContainer) }.filter { it.isDrawn() }.map { it.shownTexts() }.toList()
        return matches.all { match ->
            val names = listOf("teamA", "teamB").map { match.getJSONObject(it).getJSONObject("player1").getString("shortName") }
            cards.any { texts -> names.all { it in texts } }
        }
    }

    @Test
    fun eventLinkOpensThatEventsDraw() {
        val draws = tab(openLink("rg://draws/SD"))
        assertTrue(idleUntil(20_000) { draws.viewModel?.matchType == MatchTypesEnum.SD && draws.values.rounds.isNotEmpty() })
        // The women's rounds, the last one's matches drawn with their players.
        val rounds = draw("SD")
        assertEquals(rounds.map { it.size }, draws.values.rounds.map { it.items().size })
        assertTrue(idleUntil { draws.shows(rounds.last()) })
    }

    @Test
    fun theDrawsTabsEventFilterListsTheEventsAndShowsThePickedOnesDraw() {
        val draws = tab(start().apply { tapTab(4) })
        assertTrue(idleUntil(20_000) { draws.values.rounds.isNotEmpty() })
        draws.requireView().findViewById<View>(R.id.filter).performClick()
        // The filter opens its list of events; the men's doubles row is tapped and their draw is shown.
        val events = draws.requireView().findViewById<RecyclerView>(R.id.filtersRecyclerView)
        fun row(type: MatchTypesEnum) = events.children.firstOrNull { it.isDrawn() && it.shownTexts() == listOf(draws.getString(type.labelId)) }
        assertTrue(idleUntil { row(MatchTypesEnum.DM) != null })
        row(MatchTypesEnum.DM)!!.performClick()
        assertTrue(idleUntil(20_000) { draws.viewModel?.matchType == MatchTypesEnum.DM && draws.shows(draw("DM").last()) })
        assertTrue(!events.isShown)
        // Opened again, the list's current row reads; the server has no boys' singles draw: the page says so.
        draws.requireView().findViewById<View>(R.id.filter).performClick()
        assertTrue(idleUntil { row(MatchTypesEnum.SG) != null })
        assertTrue((row(MatchTypesEnum.DM) as TextView).isReadable())
        row(MatchTypesEnum.SG)!!.performClick()
        assertTrue(idleUntil(20_000) { draws.requireView().allViews.any { it is TextView && it.text == draws.getString(R.string.common_content_no_data_general) && it.isDrawn() } })
    }
}
