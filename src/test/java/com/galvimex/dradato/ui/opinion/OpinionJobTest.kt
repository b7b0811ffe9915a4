/*
 * Follows the opinion link through its two answers. Enjoying opens EnjoyAppDialogActivity, whose
 * yes starts a view of the store page of the running package; not enjoying opens
 * DontEnjoyAppDialogActivity, whose yes offers a chooser around a mailto intent. The opinion
 * screen finishes once it hands over, and each dialog screen finishes after its yes.
 */
package com.galvimex.dradato.ui.opinion

import android.content.Intent
import android.view.View
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.ProvidersFirstApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class OpinionJobTest : JobTest() {

    @Test
    fun opinionLinkAsksThenEnjoyingOpensTheStorePageToRate() {
        val opinion = follow(openLink("rg://opinion"), MyOpinionActivity::class.java)
        opinion.findViewById<View>(R.id.enjoy).performClick()
        // The enjoy choice starts the dialog screen and finishes the opinion screen.
        val enjoy = follow(opinion, EnjoyAppDialogActivity::class.java)
        assertTrue(opinion.isFinishing)
        enjoy.findViewById<View>(R.id.yes).performClick()
        val store = shadowOf(enjoy).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The link is built from the running package name, so it follows whatever package the test
        // build has.
        assertEquals("market://details?id=${enjoy.packageName}", store.dataString)
        assertTrue(enjoy.isFinishing)
    }

    @Test
    fun notEnjoyingOffersToWriteToTheConfiguredAddress() {
        val opinion = follow(openLink("rg://opinion"), MyOpinionActivity::class.java)
        opinion.findViewById<View>(R.id.dont_enjoy).performClick()
        val dislike = follow(opinion, DontEnjoyAppDialogActivity::class.java)
        dislike.findViewById<View>(R.id.yes).performClick()
        // The mail intent is wrapped in a chooser, so the inner one is read from EXTRA_INTENT.
        val chooser = shadowOf(dislike).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        // For a mailto URI the scheme-specific part is the address alone.
        assertEquals("opinion@example.com", mail.data!!.schemeSpecificPart)
        assertTrue(dislike.isFinishing)
    }
}
