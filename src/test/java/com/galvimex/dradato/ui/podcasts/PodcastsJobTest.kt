package com.galvimex.dradato.ui.podcasts

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import androidx.media3.common.Player
import androidx.media3.session.MediaBrowser
import androidx.recyclerview.widget.RecyclerView
import app.player.MusicConnector
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.isDrawn
import com.galvimex.dradato.isReadable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * J21: the podcasts link opens one tab per season, the first listing that season's episodes from the podcasts feed;
 * a tapped episode plays in the music service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class PodcastsJobTest : JobTest() {

    @Test
    fun podcastsLinkListsTheFirstSeasonsEpisodesAndATappedOnePlays() {
        val podcasts = follow(openLink("rg://podcast/list"), PodcastsActivity::class.java)
        var list: RecyclerView? = null
        assertTrue(idleUntil { (podcasts.supportFragmentManager.fragments.filterIsInstance<PodcastsFragment>().firstOrNull()?.view as RecyclerView?).also { list = it }?.adapter?.itemCount ?: 0 > 0 })
        assertEquals(2, list!!.adapter!!.itemCount)
        assertEquals("both seasons' tabs read", 2, podcasts.findViewById<View>(R.id.tabs).allViews.count { it is TextView && it.isDrawn() && it.isReadable() })
        list!!.measure(0, 0); list!!.layout(0, 0, 1000, 2000)
        val episode = list!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Episode 2", episode.findViewById<TextView>(R.id.podcastName).text.toString())
        // What the service plays (its stream loaded), as a player screen connected to it before the tap sees it.
        // Robolectric's audio track takes the one-second tone at once, so it may end right after: the first item seen
        // playing is kept.
        var playing: String? = null
        awaitConnected(MusicConnector(podcasts, podcasts.lifecycle)) { browser -> playing = playing ?: browser.currentMediaItem?.mediaId.takeIf { browser.playWhenReady && browser.playbackState == Player.STATE_READY } }
        episode.performClick()
        assertTrue(idleUntil { playing == "http://localhost:8090/audio/episode-2.wav" })
    }

    @Test
    fun theNewsTabsRadioIconPlaysTheConfiguredLiveRadio() {
        // The news tab, whose toolbar shows the radio.
        val news = start().apply { tapTab(1) }
        var radio: View? = null
        assertTrue(idleUntil { news.window.decorView.allViews.firstOrNull { it.id == R.id.radioIcon && it.isShown }.also { radio = it } != null })
        var playing: Uri? = null
        awaitConnected(MusicConnector(news, news.lifecycle)) { browser -> playing = playing ?: browser.currentMediaItem?.localConfiguration?.uri.takeIf { browser.playWhenReady && browser.playbackState == Player.STATE_READY } }
        radio!!.performClick()
        // remote_config_defaults.xml names the radio's stream, which the replacement server serves; it loads and plays.
        assertTrue(idleUntil { playing == Uri.parse("http://localhost:8090/audio/radio.wav") })
    }

    /** Hands [listener] the music service's browser from its connection on, once it is connected. */
    private fun awaitConnected(connector: MusicConnector, listener: (MediaBrowser) -> Unit) {
        var connected = false
        connector.addListener { browser -> connected = true; listener(browser) }
        assertTrue("connected to the music service", idleUntil { connected })
    }
}
