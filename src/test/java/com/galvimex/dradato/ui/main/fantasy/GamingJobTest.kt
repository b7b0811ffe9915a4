package com.galvimex.dradato.ui.main.fantasy

import android.widget.TextView
import app.detail.GamingFragment
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.ProvidersFirstApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class, qualifiers = "h2000dp")
class GamingJobTest : JobTest() {

    @Test
    fun gamingBlockOfTheHomeShowsTheZoneWithItsMiniGames() {
        val main = start()
        // data/documents.json: the gaming zone block links to rg://gaming.
        tap(main.findViewById(R.id.recyclerView), "Gaming zone")
        val gaming = follow(main, GamingActivity::class.java)
        val fragment = gaming.supportFragmentManager.fragments.filterIsInstance<GamingFragment>().single()
        assertTrue(idleUntil { fragment.binding?.winnerOf?.adapter != null })
        val binding = fragment.binding!!
        // The zone of the content search, bound into the screen: the mini-games' title and their list.
        assertEquals("Mini-games", binding.teamSet2.text.toString())
        assertEquals(1, binding.winnerOf.adapter!!.itemCount)
        // Each mini-game's name is drawn as a row of the list.
        idle(300)
        val name = binding.winnerOf.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.miniGameButton)
        assertTrue(name.isShown && name.width > 0 && name.height > 0)
        assertEquals("Quiz", name.text.toString())
    }
}
