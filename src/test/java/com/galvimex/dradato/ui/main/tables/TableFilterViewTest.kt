/*
 * Builds a TableFilterView from the application context and checks how its own selected state
 * reaches its children: the label turns white or back to app_black, and the container and arrow
 * follow the selection, while the filter text stays as set.
 */
package com.galvimex.dradato.ui.main.tables

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import com.galvimex.dradato.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TableFilterViewTest {
    @Test
    fun selectionTurnsLabelWhiteAndSelectsContainerAndArrow() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val view = TableFilterView(context)
        val label = view.findViewById<TextView>(R.id.label)
        // The text is set before any selection change, so the last check shows that toggling
        // selection leaves it alone.
        view.setSelectedFilter("Men's singles")
        // Only the view itself is selected here; the container and arrow are expected to pick the
        // state up from it.
        view.isSelected = true
        assertEquals(ContextCompat.getColor(context, R.color.white), label.currentTextColor)
        assertTrue(view.findViewById<RelativeLayout>(R.id.container).isSelected)
        assertTrue(view.findViewById<ImageView>(R.id.arrow).isSelected)

        // Deselecting must undo both effects: the label colour and the arrow's selection.
        view.isSelected = false
        assertEquals(ContextCompat.getColor(context, R.color.app_black), label.currentTextColor)
        assertFalse(view.findViewById<ImageView>(R.id.arrow).isSelected)
        assertEquals("Men's singles", label.text.toString())
    }
}
