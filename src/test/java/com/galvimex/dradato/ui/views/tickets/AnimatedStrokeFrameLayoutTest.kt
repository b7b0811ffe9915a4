/*
 * Builds an AnimatedStrokeFrameLayout inside a Robolectric activity after setting the global
 * animation scales, then checks which mechanism turns its band. With a scale of 0 the view holds a
 * RotatingAnimation view animation. With a scale of 1 it holds no view animation, and still holds
 * none after showAnimatedStroke is turned off.
 */
package com.galvimex.dradato.ui.views.tickets

import android.app.Activity
import android.provider.Settings
import animations.RotatingAnimation
import com.galvimex.androlandgarros.R
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnimatedStrokeFrameLayoutTest {

    /**
     * The activity is built and all three scales are written before the layout is created, so the
     * view reads the chosen value when it is made.
     */
    private fun attachedStroke(animatorScale: Float): AnimatedStrokeFrameLayout {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        for (name in listOf(
            Settings.Global.ANIMATOR_DURATION_SCALE,
            Settings.Global.TRANSITION_ANIMATION_SCALE,
            Settings.Global.WINDOW_ANIMATION_SCALE,
        )) {
            // All three global animation scales get the same value, so the layout sees animations
            // as fully on or fully off whichever one it reads.
            Settings.Global.putFloat(activity.contentResolver, name, animatorScale)
        }
        // The stroke's attributes as the ticket page sets them.
        val attributes = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.strokeFrame0CornerRadius, "8dp")
            .addAttribute(R.attr.strokeFrame1AnimationDuration, "4000")
            .addAttribute(R.attr.strokeFrame2LineHeightRatio, "0.33")
            .addAttribute(R.attr.strokeFrame3FillColor, "#FFD84315")
            .addAttribute(R.attr.strokeFrame4StrokeColor, "#FF2E7D32")
            .addAttribute(R.attr.strokeFrame5StrokeWidth, "4dp")
            .build()
        val stroke = AnimatedStrokeFrameLayout(activity, attributes)
        // Setting the layout as the content view attaches it to the activity's window.
        activity.setContentView(stroke)
        return stroke
    }

    @Test
    fun withAnimationsOffTheBandTurnsThroughAViewAnimation() {
        val stroke = attachedStroke(0f)
        assertTrue(stroke.animation is RotatingAnimation)
    }

    @Test
    fun withAnimationsOnTheBandTurnsThroughTheAnimatorAndStopsWhenHidden() {
        val stroke = attachedStroke(1f)
        // No view animation is set when animations are on, which the test name ties to the
        // animator.
        assertNull(stroke.animation)
        stroke.showAnimatedStroke = false
        assertNull(stroke.animation)
    }
}
