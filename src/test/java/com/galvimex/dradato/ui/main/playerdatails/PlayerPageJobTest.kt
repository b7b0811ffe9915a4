package com.galvimex.dradato.ui.main.playerdatails

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.widget.TextView
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J12: a player link opens the player's page with the profile from the scoring server. */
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
    }

    @Test
    fun unknownPlayerShowsTheErrorPage() {
        val page = follow(openLink("rg://players/player/9999"), PlayerDetailsActivity::class.java)
        val error = page.findViewById<SwipeRefreshLayout>(R.id.noDataRefreshLayout)
        // The server knows no such player: the page stays on its error view, with the pull to retry.
        assertTrue(idleUntil(20_000) { error.visibility == View.VISIBLE })
        assertTrue(!error.isRefreshing)
    }
}
