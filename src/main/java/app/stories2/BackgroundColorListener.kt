/*
 * Animator update listener that sets the feed view's background to each animated value, which must
 * be an Int colour, whatever kind is given.
 */
package app.stories2

import android.animation.ValueAnimator

internal class BackgroundColorListener(
    private val owner: StoryFeedView,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> owner.setBackgroundColor(animator.animatedValue as Int)
            else -> owner.setBackgroundColor(animator.animatedValue as Int)
        }
    }
}
