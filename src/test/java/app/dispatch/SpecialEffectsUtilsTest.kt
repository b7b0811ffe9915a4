/*
 * Checks the view-state helpers, which either set a view's visibility or detach the view, and the
 * helpers that build toString text in pieces.
 */
package app.dispatch

import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpecialEffectsUtilsTest {
    @Test
    fun viewStatesDetachOrSetTheVisibilityTheirNamesGive() {
        val parent = FrameLayout(ApplicationProvider.getApplicationContext())
        val view = View(parent.context)
        parent.addView(view)
        for (state in 2..4) {
            SpecialEffectsUtils.applyVisibility(state, view)
            // For states 2 to 4, the name returned for the state must match the visibility the
            // view now has.
            assertEquals(SpecialEffectsUtils.getVisibilityName(state), mapOf(View.VISIBLE to "VISIBLE", View.GONE to "GONE", View.INVISIBLE to "INVISIBLE")[view.visibility])
        }
        SpecialEffectsUtils.applyVisibility(1, view)
        assertEquals("REMOVED", SpecialEffectsUtils.getVisibilityName(1))
        // State 1 removes the view from its parent instead of changing its visibility.
        assertNull(view.parent)
    }

    @Test
    fun generatedToStringHelpersKeepTheirArgumentOrder() {
        val builder = SpecialEffectsUtils.newBuilderMixed("A(x=", 1, ", y=", 2, ", z=")
        SpecialEffectsUtils.appendIntsAndStrings(3, 4, ", w=", ")", builder)
        // Each helper appends its arguments in the order given, so the pieces join into one text.
        assertEquals("A(x=1, y=2, z=3, w=4)", builder.toString())
    }
}
