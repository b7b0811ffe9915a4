/*
 * Draws a button that the user can drag up and down between minY and maxY, and tap to trigger
 * clickListener. Every touch event goes first to a gesture detector, whose single-tap callback
 * fires the click and logs it, then to a touch listener that moves the view. The listener and the
 * callback share downRawY and lastRawY: a tap counts only while the finger's vertical travel
 * between them stays under the system touch slop.
 */
package com.galvimex.dradato.ui.live

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.core.view.GestureDetectorCompat
import com.galvimex.androlandgarros.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import utils.XitiTracker

class LiveButtonView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    GestureDetector.OnGestureListener, KoinComponent {

    private val xitiTracker: XitiTracker by inject()

    private val gestureDetector = GestureDetectorCompat(context, this)

    private var downRawY = 0f
    private var touchOffsetY = 0f
    private var lastRawY = 0f

    private val touchSlop: Int by lazy { ViewConfiguration.get(this.context).scaledTouchSlop }

    var margin: Float = 0f
    var minY: Float = 0f
    var maxY: Float = 0f

    var dragable = true

    var clickListener: (() -> Unit)? = null

    /**
     * Compares the press point with the last accepted position; because the detector sees
     * ACTION_UP before the listener updates lastRawY, this reflects the last move the listener
     * applied.
     */
    private val isDragging: Boolean
        get() = Math.abs(downRawY - lastRawY) >= touchSlop

    init {
        View.inflate(context, R.layout.view_live_button, this)
        setBackgroundResource(R.drawable.bg_live_button)
        setOnTouchListener { view, event ->
            gestureDetector.onTouchEvent(event)
            // Both bounds are judged from the position before this event, so once the button
            // touches a bound, further moves are ignored until the finger is lifted.
            val atMinimum = view.y <= minY
            val atMaximum = view.y >= maxY - view.height
            when (event.actionMasked) {
                MotionEvent.ACTION_MOVE -> if (!atMinimum && !atMaximum) {
                    // Keeps the finger over the same spot on the button: pressed at rawY 500 with
                    // the view at y 300 gives an offset of -200, so a move to 560 places it at
                    // 360.
                    view.animateTo(event.rawY + touchOffsetY, 0)
                    lastRawY = event.rawY
                }
                MotionEvent.ACTION_UP -> {
                    lastRawY = event.rawY
                    // Snap back inside the allowed range when released at a bound
                    when {
                        // With minY 0 and margin 16, a release at y -3 animates the button back to
                        // 16 over 100 ms.
                        atMinimum -> view.animateTo(minY + margin, 100)
                        atMaximum -> view.animateTo(maxY - view.height - margin, 100)
                    }
                }
                MotionEvent.ACTION_DOWN -> {
                    val dX = view.x - event.rawX
                    val dY = view.y - event.rawY
                    touchOffsetY = dY
                    downRawY = event.rawY
                    lastRawY = event.rawY
                }
            }
            // Consuming every event means the view's own click handling never runs; taps reach
            // clickListener only through the detector.
            true
        }
    }

    override fun onShowPress(p0: MotionEvent) {}

    override fun onSingleTapUp(p0: MotionEvent): Boolean {
        if (!isDragging) {
            clickListener?.invoke()
            with(XitiTracker) {
                xitiTracker.trackClick(liveButtonClick, liveButtonChapter1, liveButtonChapter2)
            }
        }
        return true
    }

    override fun onDown(p0: MotionEvent): Boolean = true

    override fun onFling(
        p0: MotionEvent,
        p1: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean = true

    override fun onScroll(
        p0: MotionEvent,
        p1: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean = true

    override fun onLongPress(p0: MotionEvent) {}

    /**
     * When dragable is false, both moving and snapping back are skipped.
     */
    private fun View.animateTo(y: Float, duration: Long) {
        if (!dragable) {
            return
        }
        animate().y(y).setDuration(duration).start()
    }
}
