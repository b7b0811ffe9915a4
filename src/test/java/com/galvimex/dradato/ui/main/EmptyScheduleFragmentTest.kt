/*
 * Adds EmptyScheduleFragment to a bare FragmentActivity and checks that its container's top
 * padding follows the activity-scoped TopInsetsViewModel. An inset of 48 becomes a padding of 48,
 * and a null inset resets the padding to 0.
 */
package com.galvimex.dradato.ui.main

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galvimex.dradato.R
import com.galvimex.dradato.models.viewmodel.TopInsetsViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmptyScheduleFragmentTest {
    @Test
    fun emptySchedulePageFollowsTheSharedTopInsetAndTreatsNoneAsZero() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = EmptyScheduleFragment.getInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The ViewModel is taken with the activity as owner; the fragment must observe that same
        // instance for the padding to follow.
        val insets = ViewModelProvider(activity)[TopInsetsViewModel::class.java].insetsLiveData
        val container = fragment.requireView().findViewById<FrameLayout>(R.id.mainFragmentContainer)

        insets.value = 48
        assertEquals(48, container.paddingTop)

        insets.value = null
        assertEquals(0, container.paddingTop)
    }
}
