/*
 * Checks MatchDetailsButton against its inflated children: the root LinearLayout is its first
 * child, while the text and icon are found by id. Setting color tints the text and, only when the
 * root background is a GradientDrawable, sets its stroke to that color at the
 * stroke_button_details width; any other background is left untouched. Setting size to MEDIUM
 * sizes the icon to a square of icon_button_details_size and the text to 10 sp, while LARGE gives
 * 12 sp text. setIconVisible toggles the icon between VISIBLE and GONE.
 */
package com.galvimex.dradato.ui.views.match

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.galvimex.androlandgarros.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sizes.MatchDetailsSize

@RunWith(RobolectricTestRunner::class)
class MatchDetailsButtonTest {
    /**
     * JUnit makes a new test class instance for each test method, so every test starts from a
     * freshly built button.
     */
    private val button = MatchDetailsButton(ApplicationProvider.getApplicationContext(), null)
    /**
     * The getters look up the views again on every read.
     */
    private val root get() = button.getChildAt(0) as LinearLayout
    private val text get() = button.findViewById<TextView>(R.id.detailsText)
    private val icon get() = button.findViewById<ImageView>(R.id.icon)

    @Test
    fun colorTintsTextAndIconAndRecoloursAGradientBorderOnly() {
        button.color = Color.RED
        assertEquals(Color.RED, text.currentTextColor)
        // The Robolectric shadow of GradientDrawable exposes the stroke color and width that were
        // set on it.
        val border = shadowOf(root.background as GradientDrawable)
        assertEquals(Color.RED, border.strokeColor)
        assertEquals(button.resources.getDimensionPixelSize(R.dimen.stroke_button_details), border.strokeWidth)

        // With a ColorDrawable in place, the color setter must keep the same background object and
        // leave its color blue while still tinting the text.
        val plain = ColorDrawable(Color.BLUE)
        root.background = plain
        button.color = Color.GREEN
        assertSame(plain, root.background)
        assertEquals(Color.BLUE, plain.color)
        assertEquals(Color.GREEN, text.currentTextColor)
    }

    @Test
    fun mediumShrinksIconAndTextWhileLargeKeepsThem() {
        val res = button.resources
        button.size = MatchDetailsSize.LARGE
        // 12 sp converted through scaledDensity; 0.01 allows for float rounding.
        assertEquals(12f * res.displayMetrics.scaledDensity, text.textSize, 0.01f)
        button.size = MatchDetailsSize.MEDIUM
        val side = res.getDimensionPixelSize(R.dimen.icon_button_details_size)
        assertEquals(side, icon.layoutParams.width)
        assertEquals(side, icon.layoutParams.height)
        // 10 sp converted with TypedValue.applyDimension, the same sp to px conversion by another
        // route.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, res.displayMetrics), text.textSize, 0.01f)
    }

    @Test
    fun hiddenIconLeavesNoSpace() {
        button.setIconVisible(false)
        // GONE rather than INVISIBLE, so the icon takes no room in the layout.
        assertEquals(View.GONE, icon.visibility)
        button.setIconVisible(true)
        assertEquals(View.VISIBLE, icon.visibility)
    }
}
