/*
 * Checks two food row views. FoodCartExtraView must send its delete and edit button clicks to two
 * separate ClickCallback fields. FoodNameView shows the given name and price, and it applies a
 * textColor from the attribute set to both text views only when an attribute set is passed in.
 */
package com.galvimex.dradato.ui.views.food

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.galvimex.dradato.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FoodViewsTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Test
    fun cartExtraRowSendsEachButtonToItsOwnCallback() {
        val row = FoodCartExtraView(context, null)
        val taps = mutableListOf<String>()
        // Each callback appends its own label, so the list records both which callback ran and in
        // what order.
        row.editListener = callbacks.ClickCallback { taps += "edit" }
        row.deleteListener = callbacks.ClickCallback { taps += "delete" }

        // Delete is clicked before edit, so the expected order shows that each button reached only
        // its own callback.
        row.findViewById<View>(R.id.foodDelete).performClick()
        row.findViewById<View>(R.id.foodEdit).performClick()
        assertEquals(listOf("delete", "edit"), taps)
    }

    @Test
    fun nameRowIsStyledOnlyWhenAttributesAreGiven() {
        // A Robolectric attribute set carrying only android textColor set to red.
        val red = Robolectric.buildAttributeSet().addAttribute(android.R.attr.textColor, "#ff0000").build()
        val styled = FoodNameView(context, red)
        styled.setName("Burger")
        styled.setPrice("9,50 €")
        val name = styled.findViewById<TextView>(R.id.foodName)
        val price = styled.findViewById<TextView>(R.id.foodPrice)
        assertEquals("Burger", name.text.toString())
        assertEquals("9,50 €", price.text.toString())
        assertEquals(Color.RED, name.currentTextColor)
        assertEquals(Color.RED, price.currentTextColor)

        val plain = FoodNameView(context, null)
        // With a null attribute set the name keeps a color other than red.
        assertNotEquals(Color.RED, plain.findViewById<TextView>(R.id.foodName).currentTextColor)
    }
}
