package listeners

import android.view.animation.Animation

/** The stroke animation's listener; the animation repeats on its own, so no event needs handling. */
class StrokeAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) = Unit

    override fun onAnimationEnd(animation: Animation) = Unit

    override fun onAnimationRepeat(animation: Animation) = Unit
}
