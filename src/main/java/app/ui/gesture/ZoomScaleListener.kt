/*
 * Handles pinch gestures for a TouchImageView. When a pinch starts it sets the zoom state and
 * fires onScaleStart. During the pinch it scales around the fingers. When the pinch ends it clears
 * the state and, if the zoom has gone outside the limits, animates back to the nearest limit.
 */
package app.ui.gesture

import android.view.ScaleGestureDetector
import com.galvimex.dradato.ui.views.media.TouchImageView

class ZoomScaleListener(private val view: TouchImageView) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // Each scale event applies only the factor since the last event, centred on the focus
        // point between the fingers.
        view.scaleImage(detector.scaleFactor.toDouble(), detector.focusX, detector.focusY, view.elasticZoom)

        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        view.setZoomState(ZoomState.ZOOM)
        view.onScaleStart?.invoke(view.zoomInfo())
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        super.onScaleEnd(detector)
        view.setZoomState(ZoomState.NONE)
        var xToScale = view.currentZoom
        // For example, with maxZoom 3 and a pinch ending at 3.5, the view animates to 3 around its
        // centre. A zoom inside the limits leaves no animation.
        val animateToZoomBoundary = view.currentZoom > view.maxZoom || view.currentZoom < view.minZoom
        if (animateToZoomBoundary) {
            xToScale = if (view.currentZoom > view.maxZoom)
                view.maxZoom
            else
                view.minZoom
        }
        if (animateToZoomBoundary)
            view.postOnAnimation(ZoomToScaleAnimation(view, xToScale, view.viewWidth / 2, view.viewHeight / 2, view.elasticZoom))

        // This callback fires whether or not a bounce-back animation was posted.
        view.onScaleEnd?.invoke(view.zoomInfo())
    }
}
