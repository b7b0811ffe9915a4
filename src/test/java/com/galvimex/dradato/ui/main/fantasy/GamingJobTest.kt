package com.galvimex.dradato.ui.main.fantasy

import app.detail.GamingFragment
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.ProvidersFirstApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class GamingJobTest : JobTest() {

    @Test
    fun gamingLinkShowsTheZoneWithItsMiniGames() {
        val gaming = follow(openLink("rg://gaming"), GamingActivity::class.java)
        val fragment = gaming.supportFragmentManager.fragments.filterIsInstance<GamingFragment>().single()
        assertTrue(idleUntil { fragment.binding?.winnerOf?.adapter != null })
        val binding = fragment.binding!!
        // The zone of the content search, bound into the screen: the mini-games' title and their list.
        assertEquals("Mini-games", binding.teamSet2.text.toString())
        assertEquals(1, binding.winnerOf.adapter!!.itemCount)
    }
}
