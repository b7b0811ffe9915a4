/*
 * Follows two video links through the JobTest helpers and checks where each one ends. A known
 * video ends with the video view visible, playing and holding exactly one video whose id is
 * checked. An unknown one ends with the video_unavailable toast and the activity finishing.
 */
package com.galvimex.dradato.ui.video

import android.view.View
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.ProvidersFirstApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** J5: a video link opens the video screen, which finds the video's id through the content search and plays it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class VideoJobTest : JobTest() {

    @Test
    fun videoLinkPlaysTheVideoOfItsArticle() {
        val video = follow(openLink("rg://videos/highlights-day-one"), VideoActivity::class.java)
        // Both conditions must hold at the same time; assertTrue checks the Boolean that idleUntil
        // returns, so the test fails if they never do.
        assertTrue(idleUntil { video.binding.videoView.visibility == View.VISIBLE && video.binding.videoView.isPlaying })
        // single() also fails if the list holds no video or more than one.
        assertEquals("1000001", video.binding.videoView.list.single().id)
    }

    @Test
    fun videoLinkWithNoSuchVideoSaysSoAndCloses() {
        val video = follow(openLink("rg://videos/no-such-video"), VideoActivity::class.java)
        assertTrue(idleUntil { video.isFinishing })
        // ShadowToast gives the text of the last toast shown.
        assertEquals(video.getString(R.string.video_unavailable), ShadowToast.getTextOfLatestToast())
    }
}
