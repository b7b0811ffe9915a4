package com.galvimex.dradato.ui.main.players

import androidx.appcompat.widget.SearchView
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

    /** The men's tab of [link]'s screen and the screen's search box. */
    private fun menTab(link: String): Pair<() -> PlayersListFragment?, SearchView> {
        val container = follow(openLink(link), PlayersActivity::class.java)
            .supportFragmentManager.fragments.filterIsInstance<PlayersContainerFragment>().single()
        val tab = {
            container.childFragmentManager.fragments.filterIsInstance<PlayersListFragment>()
                .singleOrNull { it.playersType == PlayersType.MEN }
        }
        return tab to container.requireView().findViewById(R.id.searchView)
    }

    private fun PlayersListFragment?.shown(): List<Any> = (this?.recyclerView?.adapter as PlayersListAdapter?)?.items.orEmpty()

    @Test
    fun countryLinkListsOnlyThatCountrysMen() {
        // The link and the server both give IOC codes (GER); the name comes from the ISO-keyed table (DEU).
        val (men, search) = menTab("rg://playerlist/men/GER")
        assertTrue(idleUntil(20_000) { men().shown().isNotEmpty() })
        assertEquals(listOf("GER"), men().shown().map { (it as PlayerItem).player.countryCode })
        assertEquals("Germany", search.query.toString())
    }

    @Test
    fun countryPickedInTheSearchNarrowsTheList() {
        val (men, search) = menTab("rg://playerlist/men")
        assertTrue(idleUntil(20_000) { men().shown().size == 8 })
        search.setQuery("germ", false)
        // No player's name matches: the list offers the one country whose name does, and a tap picks it.
        assertTrue(idleUntil { men().shown().singleOrNull() is CountryFilterItem })
        val list = men()!!.recyclerView!!
        assertTrue(idleUntil { list.findViewHolderForAdapterPosition(0) != null })
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(idleUntil { men().shown().firstOrNull() is PlayerItem })
        assertEquals(listOf(1004L), men().shown().map { (it as PlayerItem).player.id })
    }
}
