/*
 * Opens the notification preferences through their link and checks that each toggle writes false
 * to the preferences of the PreferencesManager held in Koin, and that the match-start row shows
 * the stored value.
 */
package com.galvimex.dradato.ui.notifications

import android.widget.CheckedTextView
import androidx.appcompat.widget.SwitchCompat
import analytics.PreferencesManager
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.ProvidersFirstApplication
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J24: the notification preferences store each toggle and show what is stored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class NotificationsJobTest : JobTest() {

    @Test
    fun togglesAreStored() {
        val screen = follow(openLink("rg://notifications"), NotificationsActivity::class.java)
        // The same preferences the screen writes, taken from the global Koin container.
        val preferences = GlobalContext.get().get<PreferencesManager>().preferences
        val matchStart = screen.findViewById<CheckedTextView>(R.id.matchStartRow)
        assertTrue(matchStart.isChecked)
        matchStart.performClick()
        // The stored value is read only after this idle, so the write triggered by the click is in
        // place.
        idle(200)
        // With true as the default, this passes only if false was really stored, not merely if the
        // key is missing.
        assertFalse(preferences.getBoolean("pref_beginning_of_match_subscription", true))
        assertFalse(matchStart.isChecked)
        screen.findViewById<SwitchCompat>(R.id.newsSwitch).performClick()
        // One click on the news switch must likewise store false under its own key.
        assertFalse(preferences.getBoolean("pref_news_subscription", true))
    }
}
