package animations

import android.view.animation.Animation
import android.view.animation.Transformation
import com.galvimex.dradato.ui.views.tickets.AnimatedStrokeFrameLayout

/**
 * The view animation that turns [view]'s stroke band once per run (used when the system's animator
 * scales are off): the band's angle follows the animation's progress, 0 to 1.
 */
class RotatingAnimation(private val view: AnimatedStrokeFrameLayout, private val kind: Int) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        view.angle = interpolatedTime
        view.invalidate()
    }
}
