/*
 * Routes gestures from a GestureDetector to one of two kinds of view, chosen by mode. Mode 0
 * expects a SingleViewTouchableMotionLayout and only acts on single taps. Every other mode casts
 * the view to TouchImageView, and mode 1 adds double-tap zoom, long press and fling on it.
 * Gestures a mode does not handle fall through to the default SimpleOnGestureListener behaviour.
 * Flings share state with the view through its fling field, which holds the running fling so that
 * the next fling can stop it first.
 */
package app.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import animation.FlingAnimation
import app.ui.gesture.CompatScroller
import app.ui.gesture.ZoomState
import app.ui.gesture.ZoomToScaleAnimation
import com.galvimex.dradato.ui.podcasts.player.SingleViewTouchableMotionLayout
import com.galvimex.dradato.ui.views.media.TouchImageView

class TouchGestureListener(
        private val mode: Int,
        private val view: View
) : GestureDetector.SimpleOnGestureListener() {

    /**
     * A mode 0 tap is passed to the layout but reported as not consumed. Any other mode hands the
     * tap to the view's double-tap listener, and falls back to performClick when no listener is
     * set.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return when (mode) {
            0 -> {
                (view as SingleViewTouchableMotionLayout).handleSingleTap()
                false
            }
            else -> {
                val translateClickListener = (view as TouchImageView).doubleTapListener
                translateClickListener?.onSingleTapConfirmed(e) ?: view.performClick()
            }
        }
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        var consumed = false
        return when (mode) {
            1 -> {
                val view = view as TouchImageView
                // With zoom disabled nothing runs and false is returned. Otherwise the listener's
                // answer is kept, but it becomes true once a zoom animation is posted.
                if (view.zoomEnabled) {
                    consumed = view.doubleTapListener?.onDoubleTap(e) ?: consumed
                    if (view.state == ZoomState.NONE) {
                        // Zoom in to the double tap scale, or back out to the minimum scale when already there
                        val doubleTapZoom = if (view.doubleTapScale == 0f) view.maxZoom else view.doubleTapScale
                        // Exact float comparison: only a zoom of exactly minZoom zooms in. With
                        // min 1, current 1.5 and target 3, the view goes back to 1.
                        val targetZoom = if (view.currentZoom == view.minZoom) doubleTapZoom else view.minZoom
                        view.postOnAnimation(ZoomToScaleAnimation(view, targetZoom, e.x, e.y, false))
                        consumed = true
                    }
                }
                consumed
            }
            else -> super.onDoubleTap(e)
        }
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return when (mode) {
            1 -> (view as TouchImageView).doubleTapListener?.onDoubleTapEvent(e) ?: false
            else -> return super.onDoubleTapEvent(e)
        }
    }

    override fun onLongPress(e: MotionEvent) {
        when (mode) {
            1 -> (view as TouchImageView).performLongClick()
            else -> super.onLongPress(e)
        }
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return when (mode) {
            1 -> {
                val view = view as TouchImageView
                // A fling that is still running is stopped first: its target goes back to NONE and
                // its scroller is forced to finish before the new fling is posted.
                val currentFlingState = view.fling
                if (currentFlingState != null) {
                    TouchImageView.setState(currentFlingState.target as TouchImageView, ZoomState.NONE)
                    ((currentFlingState.scroller as CompatScroller).overScroller as OverScroller).forceFinished(true)
                }
                // Velocities are truncated to whole numbers. The new fling is stored on the view
                // so that the next fling can cancel it.
                val newFlingState = FlingAnimation(view, velocityX.toInt(), velocityY.toInt())
                view.postOnAnimation(newFlingState)
                view.fling = newFlingState
                super.onFling(e1, e2, velocityX, velocityY)
            }
            else -> super.onFling(e1, e2, velocityX, velocityY)
        }
    }
}
