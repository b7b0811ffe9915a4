/*
 * Drives the gallery screens through JobTest's helpers: openLink and follow reach the screens, and
 * idleUntil waits on each condition. The first test waits for two photos, lays the list out by
 * hand so view holders exist, and opens the second photo. The second test reaches the same gallery
 * through the news tab's photo-galleries filter. The third recreates the gallery right after
 * creation and still expects both photos.
 */
package com.galvimex.dradato.ui.main.gallery

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.isDrawn
import com.galvimex.dradato.isReadable
import com.galvimex.dradato.ui.main.media.list.ui.mediaPage
import com.galvimex.dradato.ui.main.media.list.ui.tapCell
import filters.HeaderState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J6: a gallery link opens the gallery with its photos; a tapped photo opens full screen. A gallery tapped in the
 * news tab's photos filter opens with the photos of the listed document.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class PhotoGalleryJobTest : JobTest() {

    @Test
    fun galleryLinkShowsThePhotosAndATapOpensOne() {
        val gallery = follow(openLink("rg://photos/best-photos-day-one"), PhotoGalleryActivity::class.java)
        var list: RecyclerView? = null
        // The lambda keeps the found list in the outer var for later steps; a missing list or
        // adapter counts as zero items, so the wait continues.
        assertTrue(idleUntil { gallery.findViewById<RecyclerView>(R.id.recyclerView).also { list = it }?.adapter?.itemCount ?: 0 > 0 })
        // After a short extra wait, the count must be exactly two, not merely non-empty.
        idle(500)
        assertEquals(2, list!!.adapter!!.itemCount)
        assertTrue("the gallery's title and date read on its bar", listOf(R.id.title, R.id.subTitle).all { gallery.findViewById<TextView>(it).run { isDrawn() && isReadable() } })
        // With no layout pass the RecyclerView binds no view holders, so the lookup below would
        // return null; a fixed 1000 by 2000 layout binds the first rows.
        list!!.measure(0, 0); list!!.layout(0, 0, 1000, 2000)
        list!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val details = follow(gallery, PhotoDetailsActivity::class.java)
        // The expected caption puts the photo's caption and its credit on two lines.
        assertEquals("the tapped photo's caption and credit", "Player A serving\nPlaceholder", details.findViewById<TextView>(R.id.caption).text.toString())
    }

    @Test
    fun galleryTappedInThePhotosFilterShowsItsPhotos() {
        val main = openLink("rg://photos")
        // Both helpers take the wait as a lambda, here idleUntil, so each can block until its page
        // or cell is ready.
        tapCell(mediaPage(main, HeaderState.PHOTO_GALLERIES) { idleUntil(done = it) }, "Best photos of day one") { idleUntil(done = it) }
        // peekNextStartedActivity leaves the intent queued, so follow can still take it
        // afterwards.
        assertTrue(idleUntil { shadowOf(main).peekNextStartedActivity() != null })
        val gallery = follow(main, PhotoGalleryActivity::class.java)
        assertTrue(idleUntil { gallery.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 2 })
    }

    @Test
    fun galleryTurnedWhileItsArticleLoadsShowsThePhotos() {
        val main = openLink("rg://photos/best-photos-day-one")
        var link: Intent? = null
        // nextStartedActivity removes each queued intent. generateSequence drains the queue until
        // the gallery's intent appears, and the elvis keeps it once found.
        assertTrue(idleUntil { link = link ?: generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == PhotoGalleryActivity::class.java.name }; link != null })
        // The phone is turned as the gallery opens, before its article has come: the screen is made again.
        val gallery = Robolectric.buildActivity(PhotoGalleryActivity::class.java, link).setup().recreate()
        try {
            assertTrue(idleUntil { gallery.get().findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 2 })
        } finally {
            gallery.pause().stop().destroy()
        }
    }
}
