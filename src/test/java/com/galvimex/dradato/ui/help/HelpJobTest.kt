package com.galvimex.dradato.ui.help

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import androidx.core.view.allViews
import androidx.viewpager.widget.ViewPager
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.isDrawn
import com.galvimex.dradato.shownTexts
import com.galvimex.dradato.ui.help.faq.questions.HelpSpinnerView
import com.galvimex.dradato.ui.views.ContactsView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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
        // On the FAQ tab, a chosen question shows the "Find us on" buttons; e-mail writes to the configured address.
        help.findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.view.performClick()
        for ((spinner, item) in listOf(R.id.spinnerSubjects to 1, R.id.spinnerUnderSubjects to 0, R.id.spinnerQuestions to 0)) {
            help.findViewById<HelpSpinnerView>(spinner).selectedItem = item
            idle()
        }
        val contacts = help.findViewById<ContactsView>(R.id.contactsView)
        // The page scrolls down to them at the end of its layout animations, on drawn frames; the test host runs neither.
        val scrollView = help.findViewById<ScrollView>(R.id.scrollView).apply { fullScroll(View.FOCUS_DOWN) }
        assertTrue(idleUntil { scrollView.computeScroll(); contacts.isDrawn() } && contacts.shownTexts() == listOf("E-mail", "Phone", "Twitter"))
        // Each button draws its icon above its word.
        assertEquals(3, contacts.allViews.count { it is ImageView && it.drawable != null && it.isDrawn() })
        tap(contacts, "E-mail")
        val mail = shadowOf(help).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO to "mailto:contact@example.com", mail.action to mail.dataString.substringBefore('?'))
    }
}
