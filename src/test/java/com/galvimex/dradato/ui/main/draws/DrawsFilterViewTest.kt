/*
 * Checks that toggling DrawsFilterView's selected state reaches its arrow image and swaps the
 * label between the selected and unselected filter text colours. The text given to
 * setSelectedFilter must stay unchanged through both changes.
 */
package com.galvimex.dradato.ui.main.draws

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import com.galvimex.androlandgarros.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DrawsFilterViewTest {
    @Test
    fun selectionSelectsArrowAndSwitchesLabelColour() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val view = DrawsFilterView(context, null)
        val label = view.findViewById<TextView>(R.id.label)
        view.setSelectedFilter("Women's singles")

        // Selection is set only on the parent view, so the arrow's state shows that it is passed
        // down; the colours are compared as resolved ints.
        view.isSelected = true
        assertTrue(view.findViewById<ImageView>(R.id.arrow).isSelected)
        assertEquals(ContextCompat.getColor(context, R.color.filter_rectangle_text_color_selected), label.currentTextColor)

        view.isSelected = false
        assertFalse(view.findViewById<ImageView>(R.id.arrow).isSelected)
        assertEquals(ContextCompat.getColor(context, R.color.filter_rectangle_text_color_unselected), label.currentTextColor)
        assertEquals("Women's singles", label.text.toString())
    }
}
