package com.galvimex.dradato.ui.main.fantasy

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.detail.GamingFragment
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.isDrawn
import com.galvimex.dradato.ui.account.AccountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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
        val name = awaited("the mini-game's row") { binding.winnerOf.findViewHolderForAdapterPosition(0) }.itemView.findViewById<TextView>(R.id.miniGameButton)
        assertTrue(idleUntil { name.isShown && name.width > 0 && name.height > 0 })
        assertEquals("Quiz", name.text.toString())
    }

    @Test
    fun signedInAMiniGameLoadsItsServerPageWithASessionAndTheFantasyPlayOpensTheGame() {
        val main = start()
        tap(main.findViewById(R.id.recyclerView), "Gaming zone")
        val gaming = follow(main, GamingActivity::class.java)
        // Signed out, the mini-game asks to sign in; once signed in, its game opens on the server's game page.
        tap(gaming.window.decorView, "Quiz")
        acceptSignInPrompt()
        val account = follow(gaming, AccountActivity::class.java)
        signInFrom(account)
        val game = follow(account, GamingFastoryDetailsActivity::class.java)
        val webView = game.findViewById<WebView>(R.id.webView)
        val url = shadowOf(webView).lastLoadedUrl
        // Robolectric's WebView measures no size and runs no page: the page it loads is the server's.
        assertTrue(url, url.startsWith("http://localhost:8090/games/quiz-1?session=") && webView.isShown)
        val page = served(url)
        assertTrue(page, "<h1>Game quiz-1</h1>" in page && "Session given" in page)
        // The fantasy game's "Play" opens the game's screen.
        returnTo(gaming)
        tap(gaming.window.decorView, "Play")
        val fantasy = follow(gaming, GamingFantasyDetailsActivity::class.java)
        assertTrue(idleUntil { fantasy.findViewById<View>(R.id.fsFullGame)?.isDrawn() == true })
    }
}
