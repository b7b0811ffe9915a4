package com.galvimex.dradato.ui.main.matchdetails

import android.webkit.WebView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.JobTest
import app.schedule2.Match
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J8: a match-centre link opens the match's details: its header from the scoring server and its web page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class MatchCentreJobTest : JobTest() {

    @Test
    fun matchCentreLinkShowsTheMatchAndLoadsItsPage() {
        val main = openLink("rg://matchcenter/2026SM001")
        val details = follow(main, MatchDetailsByInfosysActivity::class.java)
        assertTrue(idleUntil(20_000) { details.adapter.itemCount == 1 })
        val url = shadowOf(details.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertTrue(url, url.contains("matchId=SM001"))
        assertEquals("SM001", (details.adapter.items.single() as Match).id)
        // The header's date is the match's day of play.
        assertTrue(details.findViewById<TextView>(R.id.date).text.isNotBlank())
    }

    @Test
    fun unknownMatchStopsTheSpinnerWithNoMatch() {
        val details = follow(openLink("rg://matchcenter/2026XX999"), MatchDetailsByInfosysActivity::class.java)
        val refresh = details.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // The polling starts the spinner; the scoring server knows no such match, so the load ends without a row.
        assertTrue(idleUntil(20_000) { !refresh.isRefreshing })
        assertEquals(0, details.adapter.itemCount)
    }
}
