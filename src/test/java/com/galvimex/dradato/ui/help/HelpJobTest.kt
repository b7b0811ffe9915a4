package com.galvimex.dradato.ui.help

import androidx.viewpager.widget.ViewPager
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.ui.help.faq.questions.HelpSpinnerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class HelpJobTest : JobTest() {

    @Test
    fun contactLinkOpensHelpOnTheContactPageWithTheFaqLoaded() {
        val help = follow(openLink("rg://contact"), HelpActivity::class.java)
        val pager = help.findViewById<ViewPager>(R.id.viewPager)
        assertTrue(idleUntil { pager.currentItem == 1 })
        // The FAQ page under it has loaded its subjects from the content search.
        val subjects = help.findViewById<HelpSpinnerView>(R.id.spinnerSubjects)
        assertTrue(idleUntil { subjects.data != null })
        assertEquals(listOf("Tickets", "Getting there"), subjects.data)
    }
}
