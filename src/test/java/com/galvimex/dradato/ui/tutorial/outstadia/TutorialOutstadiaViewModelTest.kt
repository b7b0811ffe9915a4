/*
 * Checks when TutorialOutstadiaViewModel shows its tutorial. visibleState turns true only once the
 * news menu is selected and all three tab targets and the selected item are set, and it turns
 * false again as soon as one of them goes back to null. An ON_DESTROY lifecycle event clears the
 * selected item and hiddenState and hides the tutorial.
 */
package com.galvimex.dradato.ui.tutorial.outstadia

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.galvimex.androlandgarros.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import viewmodel.TutorialData

@RunWith(RobolectricTestRunner::class)
class TutorialOutstadiaViewModelTest {

    /**
     * Sets every target except selectedMenuId, so each test controls visibility through the menu
     * alone.
     */
    private fun withAllTargets(): TutorialOutstadiaViewModel = TutorialOutstadiaViewModel().apply {
        firstTab.value = 1
        secondTab.value = 2
        thirdTab.value = 3
        selectedItem.value = TutorialData.Item(0, 100, 200, 50)
    }

    @Test
    fun tutorialShowsOnlyOnTheNewsMenuOnceEveryTargetIsKnown() {
        val viewModel = withAllTargets()
        // All targets are known but no menu is selected yet, so the tutorial stays hidden.
        assertFalse(viewModel.visibleState.value!!)

        viewModel.selectedMenuId.value = R.id.id_menu_menu
        assertFalse(viewModel.visibleState.value!!)

        viewModel.selectedMenuId.value = R.id.id_menu_news
        assertTrue(viewModel.visibleState.value!!)

        // Clearing a single target hides it again, so visibleState follows every source on each
        // change, not only on the first one.
        viewModel.thirdTab.value = null
        assertFalse(viewModel.visibleState.value!!)
    }

    @Test
    fun destroyedScreenClearsTheTargetsAndHidesTheTutorial() {
        val viewModel = withAllTargets()
        viewModel.selectedMenuId.value = R.id.id_menu_news
        // createUnsafe builds a LifecycleRegistry that skips its main-thread checks.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry.createUnsafe(this)
        }

        // onStateChanged is called directly with the destroy event.
        viewModel.onStateChanged(owner, Lifecycle.Event.ON_DESTROY)

        assertEquals(null, viewModel.selectedItem.value)
        assertEquals(null, viewModel.hiddenState.value)
        assertFalse(viewModel.visibleState.value!!)
    }
}
