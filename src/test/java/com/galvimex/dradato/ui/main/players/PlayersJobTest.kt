package com.galvimex.dradato.ui.main.players

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.viewpager.widget.ViewPager
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.JobTest
import android.widget.TextView
import androidx.core.view.allViews
import com.galvimex.dradato.isDrawn
import com.galvimex.dradato.isReadable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import players.ui.CountryFilterItem
import players.ui.PlayerItem
import players.ui.PlayersContainerFragment
import players.ui.PlayersListAdapter
import players.ui.PlayersListFragment
import players.ui.PlayersType

/** J11: a players link opens the players screen on its list, with the players of the server (narrowed to a country). */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class PlayersJobTest : JobTest() {

    private fun openList(link: String): PlayersContainerFragment =
        follow(openLink(link), PlayersActivity::class.java)
            .supportFragmentManager.fragments.filterIsInstance<PlayersContainerFragment>().single()

    private fun PlayersContainerFragment.tab(type: PlayersType): PlayersListFragment? =
        childFragmentManager.fragments.filterIsInstance<PlayersListFragment>().singleOrNull { it.playersType == type }

    /** The rows that [type]'s tab shows, as its adapter holds them. */
    private fun PlayersContainerFragment.shown(type: PlayersType): List<Any> =
        (tab(type)?.recyclerView?.adapter as PlayersListAdapter?)?.items.orEmpty()

    /** Taps the row at [position] of the men's tab (or the view [id] in it), once laid out. */
    private fun PlayersContainerFragment.tapMen(position: Int, id: Int? = null) {
        val list = tab(PlayersType.MEN)!!.recyclerView!!
        assertTrue(idleUntil { list.findViewHolderForAdapterPosition(position) != null })
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == null) row else row.findViewById<View>(id)).performClick()
    }

    @Test
    fun womenLinkListsTheWomenPlayers() {
        val container = openList("rg://playerlist/women")
        val pager = container.requireView().findViewById<ViewPager>(R.id.viewPager)
        assertTrue("the women's page", idleUntil { pager.currentItem == PlayersType.entries.indexOf(PlayersType.LADIES) })
        assertTrue(idleUntil(20_000) { container.shown(PlayersType.LADIES).isNotEmpty() })
        assertEquals(8, container.shown(PlayersType.LADIES).filterIsInstance<PlayerItem>().size)
    }

    @Test
    fun countryLinkListsOnlyThatCountrysMen() {
        // The link and the server both give IOC codes (GER); the name comes from the ISO-keyed table (DEU).
        val container = openList("rg://playerlist/men/GER")
        assertTrue(idleUntil(20_000) { container.shown(PlayersType.MEN).isNotEmpty() })
        assertEquals(listOf("GER"), container.shown(PlayersType.MEN).map { (it as PlayerItem).player.countryCode })
        assertEquals("Germany", container.requireView().findViewById<SearchView>(R.id.searchView).query.toString())
    }

    @Test
    fun countryPickedInTheSearchNarrowsTheList() {
        val container = openList("rg://playerlist/men")
        assertTrue(idleUntil(20_000) { container.shown(PlayersType.MEN).size == 8 })
        val search = container.requireView().findViewById<SearchView>(R.id.searchView)
        // Nothing matches: the page says so.
        search.setQuery("xqzv", false)
        // Its text reads on the app bar.
        assertTrue(search.findViewById<TextView>(androidx.appcompat.R.id.search_src_text).isReadable())
        assertTrue(idleUntil { container.tab(PlayersType.MEN)!!.requireView().allViews.any { it is TextView && it.text == container.getString(R.string.common_content_no_data_general) && it.isDrawn() } })
        search.setQuery("germ", false)
        // No player's name matches: the list offers the one country whose name does, and a tap picks it.
        assertTrue(idleUntil { container.shown(PlayersType.MEN).singleOrNull() is CountryFilterItem })
        container.tapMen(0)
        assertTrue(idleUntil { container.shown(PlayersType.MEN).firstOrNull() is PlayerItem })
        assertEquals(listOf(1004L), container.shown(PlayersType.MEN).map { (it as PlayerItem).player.id })
    }

    @Test
    fun starInTheListPutsThePlayerInTheFavourites() {
        val container = openList("rg://playerlist/men")
        assertTrue(idleUntil(20_000) { container.shown(PlayersType.MEN).size == 8 })
        container.tapMen(0, R.id.favorite)
        assertTrue(idleUntil(20_000) { container.shown(PlayersType.FAVORITES).isNotEmpty() })
        assertEquals(listOf(1001L), container.shown(PlayersType.FAVORITES).map { (it as PlayerItem).player.id })
    }
}
