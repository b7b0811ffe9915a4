/*
 * Checks that tapping the close view of NoConnectionActivity finishes the activity, once
 * Robolectric has created, started and resumed it.
 */
package com.galvimex.dradato.ui.help

import android.view.View
import com.galvimex.androlandgarros.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NoConnectionActivityTest {
    @Test
    fun closeLeavesTheScreen() {
        val activity = Robolectric.buildActivity(NoConnectionActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.noConnectionClose).performClick()
        assertTrue(activity.isFinishing)
    }
}
