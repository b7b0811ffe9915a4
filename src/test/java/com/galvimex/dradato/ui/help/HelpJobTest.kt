package com.galvimex.dradato.ui.help

import androidx.viewpager.widget.ViewPager
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.ProvidersFirstApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class HelpJobTest : JobTest() {

    @Test
    fun contactLinkOpensHelpOnTheContactPage() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(System.out) }
        val help = follow(openLink("rg://contact"), HelpActivity::class.java)
        idle(3_000)
        val pager = help.findViewById<ViewPager>(R.id.viewPager)
        println("HELP " + pager.currentItem + " " + help.supportFragmentManager.fragments)
        assertEquals(1, pager.currentItem)
    }
}
