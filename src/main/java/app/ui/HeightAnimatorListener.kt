/*
 * Drives a view's layout height from an integer ValueAnimator, writing each frame's value as the
 * new height.
 */
package app.ui

import android.animation.ValueAnimator
import android.view.View

class HeightAnimatorListener(private val mode: Int, private val target: View) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // Every mode applies the same update.
        when (mode) {
            0 -> {
                // The animator must produce Int values; any other type fails the cast.
                val progress = valueAnimator.animatedValue as Int
                target.layoutParams.height = progress
                // Changing layoutParams alone does not remeasure, so a layout pass is requested.
                target.requestLayout()
            }
            else -> {
                val progress = valueAnimator.animatedValue as Int
                target.layoutParams.height = progress
                target.requestLayout()
            }
        }
    }
}
