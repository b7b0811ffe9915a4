/*
 * Checks the story styling helpers. parseColor reads a list as red, green and blue channels plus
 * an alpha fraction, falling back to white for null or empty input. shapeFromName maps only exact
 * known names and otherwise gives rounded. setTextColorForTheme uses black only for exactly
 * "light".
 */
package app.stories.ui

import android.graphics.Color
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StyleUtilsTest {
    @Test
    fun colourListsReadAsRgbChannelsAndAnAlphaFraction() {
        assertEquals(Color.WHITE, parseColor(null))
        assertEquals(Color.WHITE, parseColor(emptyList()))
        // Alpha 0.5 × 255 = 127.5 is expected to become 127, so the fraction is truncated, not
        // rounded.
        assertEquals(Color.argb(127, 10, 20, 30), parseColor(listOf(10, 20, 30, 0.5)))
        assertEquals(Color.argb(255, 255, 0, 0), parseColor(listOf(255, 0, 0, 1)))
    }

    @Test
    fun unknownShapesAreRounded() {
        assertEquals(ShoppingShapeType.sharp, shapeFromName("sharp"))
        assertEquals(ShoppingShapeType.pill, shapeFromName("pill"))
        assertEquals(ShoppingShapeType.rounded, shapeFromName("square"))
        assertEquals(ShoppingShapeType.rounded, shapeFromName(null))
    }

    @Test
    fun onlyTheLightThemeGetsBlackText() {
        val view = TextView(ApplicationProvider.getApplicationContext())
        view.setTextColorForTheme("light")
        assertEquals(Color.BLACK, view.currentTextColor)
        // The theme match is case-sensitive, so "Light" gets white.
        view.setTextColorForTheme("Light")
        assertEquals(Color.WHITE, view.currentTextColor)
        view.setTextColorForTheme(null)
        assertEquals(Color.WHITE, view.currentTextColor)
    }
}
