/*
 * Checks that LoginSpinnerView reports -1 while its placeholder is shown, even after a selection,
 * and that new data clears the selection.
 */
package com.galvimex.dradato.ui.login.view

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginSpinnerViewTest {

    @Test
    fun thePlaceholderHidesTheSelectionUntilAChoiceAndNewDataBringsItBack() {
        val view = LoginSpinnerView(ApplicationProvider.getApplicationContext(), null)
        view.data = listOf("Mr", "Mrs")
        view.selectedItem = 1
        assertEquals(-1, view.selectedItem)

        view.showEmptyValue = false
        assertEquals(1, view.selectedItem)

        // Assigning new data drops the earlier choice even with the placeholder off, so
        // selectedItem reads -1 again.
        view.data = listOf("Ms")
        assertEquals(-1, view.selectedItem)
    }
}
