/*
 * Opens the transparent dialog screen under Robolectric and checks two things: the dialog shows
 * the message passed in the intent, and closing the dialog finishes the activity, whether by its
 * negative button or by cancelling. The open helper sets an AppCompat theme on each activity
 * before setup and records its controller. It then drains the main looper so the dialog is already
 * shown when the assertions run. The after-hook tears down every recorded controller.
 */
package com.galvimex.dradato.ui.instadia

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TransparentDialogActivityTest {
    private val opened = mutableListOf<ActivityController<TransparentDialogActivity>>()

    private fun open(intent: Intent): TransparentDialogActivity {
        // The theme is set on the built but not yet created activity, so it is in place when
        // onCreate runs during setup.
        val activity = Robolectric.buildActivity(TransparentDialogActivity::class.java, intent)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }
            .setup().also { opened += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    // A finished screen is destroyed on a device; left alive, a later night-mode switch would bring it back.
    @After
    fun destroy() = opened.forEach { it.pause().stop().destroy() }

    /**
     * Reads the most recent dialog Robolectric recorded as shown; the cast fails if that dialog is
     * not an androidx AlertDialog.
     */
    private fun shownDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun message() = shownDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun showsTheMessageAndFinishesWhenTheDialogCloses() {
        val activity = open(TransparentDialogActivity.createIntent(ApplicationProvider.getApplicationContext(), "Gate C is closed"))
        assertEquals("Gate C is closed", message())
        assertFalse(activity.isFinishing)

        // The click is handled through the dialog's handler, so the main looper is idled before
        // the finish can be observed.
        shownDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutTheExtraShowsNoTextAndBackStillFinishes() {
        val activity = open(Intent(ApplicationProvider.getApplicationContext(), TransparentDialogActivity::class.java))
        // Without the extra the message view still exists but holds empty text; message() would
        // throw on its !! if the view were absent.
        assertEquals("", message())

        // cancel() is the path a back press takes on a dialog, so it must finish the screen just
        // as the button does.
        shownDialog().cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
