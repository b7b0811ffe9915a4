/*
 * Lets the user drag this view downward and slides it back when the finger lifts.
 * onInterceptTouchEvent takes over a gesture from the children once the finger has moved down past
 * the touch slop. onTouchEvent then moves the view by the drag distance. On release it resets the
 * listener's zoomed image and animates the view back to the top. Both handlers share touchStartY.
 * Swiping is ignored when swipeEnabled is false or the device is in landscape.
 */
package com.galvimex.dradato.ui.views

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.SwipeOffsetUpdateListener
import app.ui.binding.MediaBindingBase as BindingHolder
import holders.ConfigHolder
import kotlin.jvm.internal.Ref
import app.newsdetails2.SwipeListener

class SwipeToDismissView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * Raw screen Y of the latest down event, written by both the intercept and touch handlers.
     */
    private var touchStartY = 0f

    /**
     * On release this listener is cast to ConfigHolder, so only that kind of listener works here.
     */
    var swipeListener: SwipeListener? = null

    /**
     * Computed on first use from the platform's touch slop for this context.
     */
    private val slop: Int by lazy {
        val viewConfiguration = ViewConfiguration.get(context)
        viewConfiguration.scaledTouchSlop
    }

    var swipeEnabled = true

    override fun onInterceptTouchEvent(ev: MotionEvent) = when (ev.actionMasked) {
        MotionEvent.ACTION_DOWN -> {
            // Down is never intercepted, so the children still receive the start of the gesture.
            touchStartY = ev.rawY
            false
        }
        MotionEvent.ACTION_MOVE -> {
            // Only a downward move beyond the slop is taken. With a start at 100 and a slop of 8,
            // rawY must exceed 108; upward drags never intercept.
            touchStartY + slop < ev.rawY && swipeEnabled && context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        }
        else -> false
    }

    override fun onTouchEvent(event: MotionEvent) = when {
        // Returning false here means the down is not consumed, so no further events of that
        // gesture arrive.
        !swipeEnabled || context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> false
        else -> when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Consuming the down is what makes later move and up events reach this view.
                touchStartY = event.rawY
                true
            }
            MotionEvent.ACTION_MOVE -> {
                if (touchStartY + slop < event.rawY) {
                    // Sets the view's y to the drag distance at once (duration 0). A start at 100
                    // and a finger at 300 put the top at y = 200.
                    animate()
                        .y(event.rawY - touchStartY)
                        .setDuration(0)
                        .setUpdateListener(SwipeOffsetUpdateListener(4, this, this))
                        .start()
                    true
                } else {
                    // Moves still inside the slop are not consumed.
                    false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Scale the listener's image back when the swipe is released
                val listener = swipeListener
                if (listener != null) {
                    // These casts require the listener to be a ConfigHolder with a Ref.BooleanRef zoom state.
                    // Any other SwipeListener throws ClassCastException on release.
                    val holder = listener as ConfigHolder
                    val zoomState = holder.zoomState as Ref.BooleanRef
                    // The image is rescaled only while the zoom flag is set, and the flag is
                    // cleared afterwards so the next release skips it.
                    if (zoomState.element) {
                        ((holder.binding as BindingHolder).image as ImageView).animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(200)
                            .start()
                        zoomState.element = false
                    }
                }
                // The view always returns to y = 0 over 200 ms, whether or not a listener is set.
                animate()
                    .y(0f)
                    .setDuration(200)
                    .setUpdateListener(SwipeOffsetUpdateListener(4, this, this))
                    .start()
                // Release is reported as not consumed even though the return animation has
                // started.
                false
            }
            else -> false
        }
    }

    companion object {
        private const val IDLE_STATE = 0
    }

}
