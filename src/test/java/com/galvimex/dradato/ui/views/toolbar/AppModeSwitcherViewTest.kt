/*
 * Checks that AppModeSwitcherView's inStadiaMode shows one of two children and hides the other
 * with GONE: true shows instadiaTitle, false shows outstadiaContainer.
 */
package com.galvimex.dradato.ui.views.toolbar

import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.galvimex.androlandgarros.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppModeSwitcherViewTest {
    @Test
    fun theModeShowsEitherTheInStadiaTitleOrTheOutsideContainer() {
        val view = AppModeSwitcherView(ApplicationProvider.getApplicationContext())
        val title = view.findViewById<View>(R.id.instadiaTitle)
        val outside = view.findViewById<View>(R.id.outstadiaContainer)

        view.inStadiaMode = true
        // The pairs compare both visibilities in one assertion.
        assertEquals(View.VISIBLE to View.GONE, title.visibility to outside.visibility)
        view.inStadiaMode = false
        assertEquals(View.GONE to View.VISIBLE, title.visibility to outside.visibility)
    }
}
