package com.galvimex.dradato.ui.main.playerdatails

import analytics.PreferencesManager
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.widget.TextView
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.JobTest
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

/** J12: a player link opens the player's page with the profile and results from the scoring server; its star toggles the favourite. */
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
    fun unknownPlayerShowsTheErrorPage() {
        val page = follow(openLink("rg://players/player/9999"), PlayerDetailsActivity::class.java)
        val error = page.findViewById<SwipeRefreshLayout>(R.id.noDataRefreshLayout)
        // The server knows no such player: the page stays on its error view, with the pull to retry.
        assertTrue(idleUntil(20_000) { error.visibility == View.VISIBLE })
        assertTrue(!error.isRefreshing)
    }

    @Test
    fun favouriteTapsAddThenRemoveThePlayer() {
        val page = follow(openLink("rg://players/player/1001"), PlayerDetailsActivity::class.java)
        val header = page.findViewById<View>(R.id.playerDetailsLayout)
        assertTrue(idleUntil(20_000) { header.visibility == View.VISIBLE })
        val star = header.findViewById<ImageView>(R.id.favorite)
        val stored = { GlobalContext.get().get<PreferencesManager>().preferenceSet }
        star.performClick()
        idle()
        assertEquals(setOf("1001"), stored())
        assertTrue(star.isSelected)
        // The page's player was loaded before the first tap: the second tap must still see it stored, and remove it.
        star.performClick()
        idle()
        assertTrue(stored().isEmpty())
        assertFalse(star.isSelected)
    }
}
