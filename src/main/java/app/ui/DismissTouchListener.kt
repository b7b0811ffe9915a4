/*
 * Lets a user drag a view downward to dismiss it. Touch-down records the start Y, each move shifts
 * the view by the downward distance, and release or cancel either dismisses past a quarter of the
 * view's height or animates the view back. The start position and drag flag live in shared Ref
 * holders, so they persist between touch events and can be seen by other code holding the same
 * refs.
 */
package app.ui

import android.app.Dialog
import android.view.MotionEvent
import android.view.View
import com.bumptech.glide.ShoppingProductController
import kotlin.jvm.internal.Ref
import listeners.ProductActionListener

class DismissTouchListener(
    private val startPosition: Ref.FloatRef,
    private val dragState: Ref.BooleanRef,
    private val host: ShoppingProductController
) : View.OnTouchListener {
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val deltaY: Float
        when (motionEvent.action) {

            MotionEvent.ACTION_DOWN -> {
                startPosition.element = motionEvent.rawY
                // Clears any drag flag left from an earlier gesture; returning true keeps the
                // later events of this gesture coming.
                dragState.element = false
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                deltaY = motionEvent.rawY - startPosition.element
                // Upward moves are ignored, so the view never rises above its resting place.
                if (deltaY > 0) {
                    view.translationY = deltaY
                    dragState.element = true
                }
                return true
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {

                // Integer division first, e.g. height 801 gives 200.
                val quarterScreen: Float = (view.height / 4).toFloat()

                // Example: with a 200 threshold, a 250 px drag dismisses, while a 150 px drag, or
                // a touch with no downward move, snaps back.
                if (dragState.element && view.translationY > quarterScreen) {
                    (host.g as Dialog?)?.dismiss()
                    (host.e as ProductActionListener?)?.invoke(false)
                } else {
                    view.animate().translationY(0f).setDuration(150).start()
                }
                // Reset so the next gesture starts undragged.
                dragState.element = false
                return true
            }

            else -> return false
        }

    }
}
