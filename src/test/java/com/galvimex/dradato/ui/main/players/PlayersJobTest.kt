package com.galvimex.dradato.ui.main.players

import androidx.viewpager.widget.ViewPager
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import players.ui.PlayerItem
import players.ui.PlayersContainerFragment
import players.ui.PlayersListAdapter
import players.ui.PlayersListFragment
import players.ui.PlayersType

/** J11: a players link opens the players screen on its list, with the players of the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class PlayersJobTest : JobTest() {

    @Test
    fun womenLinkListsTheWomenPlayers() {
        val main = openLink("rg://playerlist/women")
        val players = follow(main, PlayersActivity::class.java)
        val container = players.supportFragmentManager.fragments.filterIsInstance<PlayersContainerFragment>().single()
        val pager = container.requireView().findViewById<ViewPager>(R.id.viewPager)
        assertTrue("the women's page", idleUntil { pager.currentItem == PlayersType.entries.indexOf(PlayersType.LADIES) })
        fun shown() = container.childFragmentManager.fragments.filterIsInstance<PlayersListFragment>()
            .singleOrNull { it.playersType == PlayersType.LADIES }
            ?.let { (it.recyclerView?.adapter as PlayersListAdapter?)?.items }.orEmpty().filterIsInstance<PlayerItem>()
        assertTrue(idleUntil(20_000) { shown().isNotEmpty() })
        assertEquals(8, shown().size)
    }
}
