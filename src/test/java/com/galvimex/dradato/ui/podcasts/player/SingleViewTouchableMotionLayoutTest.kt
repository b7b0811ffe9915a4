/*
 * Inflates the podcast player layout in a bare Robolectric activity and checks that
 * SingleViewTouchableMotionLayout acts on a tap only when it lands on its player view, the tap
 * moving the target position from 0 to 1.
 */
package com.galvimex.dradato.ui.podcasts.player

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.galvimex.dradato.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SingleViewTouchableMotionLayoutTest {
    /**
     * Sends a down and, 50 ms later, an up at x 100 and the given y, then runs the main looper 400
     * ms so that a started transition can settle; it returns whether the down was consumed.
     */
    private fun tap(layout: View, y: Float): Boolean {
        val down = SystemClock.uptimeMillis()
        val consumed = layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100f, y, 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 100f, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        return consumed
    }

    @Test
    fun onlyATapOnTheMiniPlayerExpandsIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = LayoutInflater.from(activity).inflate(R.layout.podcast_player_fragment, null) as SingleViewTouchableMotionLayout
        activity.setContentView(layout)
        // Idling lets the layout pass give the player view its top before taps are placed relative
        // to it.
        shadowOf(Looper.getMainLooper()).idle()
        val player = layout.findViewById<View>(R.id.player)

        // 10 px above the player the down is not consumed and the target stays at 0.
        assertFalse(tap(layout, player.top - 10f))
        assertEquals(0f, layout.targetPosition, 0f)

        // 10 px below the player's top edge the tap lands on it, and the target position becomes
        // 1.
        tap(layout, player.top + 10f)
        assertEquals(1f, layout.targetPosition, 0f)
    }
}
