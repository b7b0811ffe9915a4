package androidx.core.view

import android.animation.ValueAnimator
import com.galvimex.dradato.ui.views.SwipeToDismissView

/**
 * The app's animation-frame listener that R8 moved into this package; kind 4 (SwipeToDismissView's
 * drag and spring-back, built with the view twice) tells the view's swipe listener its offset.
 */
class SwipeOffsetUpdateListener(val kind: Int, val first: Any?, val second: Any?) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            4 -> {
                val view = first as SwipeToDismissView
                view.swipeListener?.onSwipe(view.y)
            }
        }
    }
}
