/*
 * Touch handler for a TouchImageView. It passes each event to the view's gesture and scale
 * detectors, pans the image matrix while dragging, and then gives the event to an optional user
 * listener. A touch-down stops any running fling and enters the DRAG state. An up event, or a
 * lifted second finger, goes back to NONE. While ZOOM is active, this listener moves nothing
 * itself.
 */
package app.ui.gesture

import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import com.galvimex.dradato.ui.views.media.TouchImageView

class ZoomTouchListener(private val view: TouchImageView) : View.OnTouchListener {

    /**
     * Where the finger was at the last down or applied move. Each move translates the image by the
     * distance from this point.
     */
    private val lastTouch = PointF()

    override fun onTouch(v: View, e: MotionEvent): Boolean {
        val matrix = view.touchMatrix

        // With no drawable there is nothing to move, so the event is reported as not handled.
        if (view.drawable == null) {
            view.setZoomState(ZoomState.NONE)
            return false
        }
        if (view.gesturesEnabled) {
            view.gestureDetector.onTouchEvent(e)
        }

        // The scale detector gets every event, even when the other gestures are turned off, so
        // pinch zoom keeps working.
        view.scaleDetector.onTouchEvent(e)
        val point = PointF(e.x, e.y)

        if (view.state == ZoomState.NONE || view.state == ZoomState.DRAG || view.state == ZoomState.FLING) {
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastTouch.set(point)
                    // A new touch stops a running fling at once, so the finger takes over the
                    // image.
                    val scroller = view.fling
                    if (scroller != null) {
                        scroller.target.setZoomState(ZoomState.NONE)
                        scroller.scroller.overScroller.forceFinished(true)
                    }
                    view.setZoomState(ZoomState.DRAG)
                }

                MotionEvent.ACTION_UP -> view.setZoomState(ZoomState.NONE)

                MotionEvent.ACTION_MOVE -> {
                    if (view.state == ZoomState.DRAG) {
                        val deltaX = point.x - lastTouch.x
                        val deltaY = point.y - lastTouch.y
                        // An axis that fits inside the view is not panned. For example, an image
                        // 300 wide in a 400-wide view drops deltaX and moves only vertically.
                        val fitsWidth = view.imageWidth <= view.viewWidth
                        val fitsHeight = view.imageHeight <= view.viewHeight

                        matrix.postTranslate(if (fitsWidth) 0f else deltaX, if (fitsHeight) 0f else deltaY)
                        view.fixTranslation()
                        lastTouch.set(point.x, point.y)
                    }
                }

                MotionEvent.ACTION_POINTER_UP -> view.setZoomState(ZoomState.NONE)
            }
        }

        // The matrix is applied again after every event, including events that did not change it.
        view.imageMatrix = matrix

        val dlistener = view.userTouchListener
        // The user listener sees every event, but its result is ignored, and this method always
        // returns true.
        if (dlistener != null) dlistener.onTouch(v, e)

        return true
    }
}
