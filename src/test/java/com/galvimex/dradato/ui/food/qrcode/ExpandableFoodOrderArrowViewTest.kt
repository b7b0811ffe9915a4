/*
 * Checks that the arrow in ExpandableFoodOrderArrowView turns to 90 degrees when the state goes
 * from true to false, and back to 0 when it goes to true. The first setState(false) leaves it at
 * 0.
 */
package com.galvimex.dradato.ui.food.qrcode

import android.os.Looper
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.galvimex.dradato.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExpandableFoodOrderArrowViewTest {

    @Test
    fun arrowTurnsOnlyWhenTheOrderIsFoldedOrUnfolded() {
        val view = ExpandableFoodOrderArrowView(ApplicationProvider.getApplicationContext(), null)
        val arrow = view.findViewById<ImageView>(R.id.foodOrderArrow)

        view.setState(false)
        settle()
        assertEquals(0f, arrow.rotation)

        view.setState(true)
        view.setState(false)
        settle()
        assertEquals(90f, arrow.rotation)

        view.setState(true)
        settle()
        assertEquals(0f, arrow.rotation)
    }

    /**
     * Runs the main looper for 400 ms so the rotation animation ends before the rotation is read.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
}
