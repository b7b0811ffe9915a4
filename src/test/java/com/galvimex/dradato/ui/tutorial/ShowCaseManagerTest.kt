/*
 * Checks ShowCaseManager's static onBackPressed around a queue with one view. It returns false
 * before anything shows and true on the first press while the view is shown. It returns false on
 * the press after that. The back press does not run the completion callback given to show.
 */
package com.galvimex.dradato.ui.tutorial

import android.app.Activity
import me.toptas.fancyshowcase.FancyShowCaseQueue
import me.toptas.fancyshowcase.FancyShowCaseView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShowCaseManagerTest {
    @Test
    fun backPressClosesTheTutorialOnScreenOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var completed = false
        val queue = FancyShowCaseQueue().add(FancyShowCaseView.Builder(activity).build())

        assertFalse(ShowCaseManager.onBackPressed())
        ShowCaseManager().show(queue) { completed = true }

        assertTrue(ShowCaseManager.onBackPressed())
        assertFalse(ShowCaseManager.onBackPressed())
        assertFalse(completed)
    }
}
