/*
 * Detaches an overlay from its parent once its animator stops, by ending or cancelling, then runs
 * the completion callback.
 */
package app.bubble

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import android.widget.ImageView

/**
 * Removes the overlay from its parent and runs [onFinished] when the
 * animation ends or is cancelled.
 */
internal class OverlayRemoveListener(
    private val parent: ViewGroup,
    private val overlay: ImageView,
    private val onFinished: () -> Unit,
) : AnimatorListenerAdapter() {

    /**
     * A cancelled animator also gets onAnimationEnd, so this stops removal and onFinished from
     * running twice; a restart clears it.
     */
    private var finished = false

    override fun onAnimationStart(animation: Animator) {
        finished = false
    }

    override fun onAnimationEnd(animation: Animator) {
        if (finished) return
        finished = true
        parent.removeView(overlay)
        onFinished()
    }

    override fun onAnimationCancel(animation: Animator) {
        if (finished) return
        finished = true
        parent.removeView(overlay)
        onFinished()
    }
}
