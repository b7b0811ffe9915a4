package media

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Added to a bubble's pulse on each click; it takes itself off the animator when the pulse ends,
 * so the clicks do not pile listeners up on it.
 */
class PulseAnimatorListener : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        animation.removeListener(this)
    }
}
