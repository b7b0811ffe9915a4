/*
 * A Runnable that animates a TouchImageView to a target zoom over 200 ms with
 * accelerate-decelerate easing, while it moves one image point toward the view's centre. The
 * constructor turns the touch point into image coordinates, records that point's current view
 * position as the start and the centre as the end, and puts the view in ANIMATE_ZOOM. Each run
 * scales about that image point, then translates the matrix so the point sits on the eased screen
 * position. It then reposts itself, or on the last frame sets the state to NONE and fires
 * onScaleEnd.
 */
package app.ui.gesture;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.galvimex.dradato.ui.views.media.TouchImageView;

import app.util.ErrorMessages;

import kotlin.jvm.functions.Function1;

public final class ZoomToScaleAnimation implements Runnable {
    public final PointF endFocus;
    public final float endZoom;
    public final boolean focusFixed;
    public final float focusX;
    public final float focusY;
    public final AccelerateDecelerateInterpolator interpolator;
    public final long startTime;
    public final PointF startFocus;
    public final float startZoom;
    public final TouchImageView view;

    public ZoomToScaleAnimation(TouchImageView view, float endZoom, float x, float y, boolean focusFixed) {
        this.view = view;
        this.interpolator = new AccelerateDecelerateInterpolator();
        TouchImageView.setState(view, ZoomState.ANIMATE_ZOOM);
        this.startTime = System.currentTimeMillis();
        this.startZoom = view.getCurrentZoom();
        this.endZoom = endZoom;
        this.focusFixed = focusFixed;
        PointF imagePoint = view.toImageCoordinates(x, y, false);
        float imageX = imagePoint.x;
        this.focusX = imageX;
        float imageY = imagePoint.y;
        this.focusY = imageY;
        // startFocus is where the focus image point is on screen now, and it is the point the
        // translation moves away from.
        this.startFocus = view.toViewCoordinates(imageX, imageY);
        this.endFocus = new PointF(view.viewWidth / 2, view.viewHeight / 2);
    }

    @Override
    public void run() {
        TouchImageView touchImageView = this.view;
        Matrix mMatrix = touchImageView.touchMatrix;
        // With no drawable the animation stops at once: the state becomes NONE, no callbacks fire
        // and nothing is reposted.
        if (touchImageView.getDrawable() == null) {
            TouchImageView.setState(touchImageView, ZoomState.NONE);
            return;
        }
        // onScaleStart runs on every frame, not just the first.
        Function1 onScaleStart = touchImageView.getOnScaleStart();
        if (onScaleStart != null) {
            onScaleStart.invoke(touchImageView.zoomInfo());
        }
        // Progress is the elapsed time over 200 ms, capped at 1. The easing keeps 0, 0.5 and 1
        // fixed but maps 0.25 to about 0.146.
        float min = Math.min(1.0f, ((float) (System.currentTimeMillis() - this.startTime)) / 200.0f);
        float interpolation = this.interpolator.getInterpolation(min);
        float startZoom = this.startZoom;
        // A relative factor: the zoom wanted for this frame divided by the current zoom. For
        // example, start 1, end 3 and eased 0.5 want 2; with the current zoom at 1.5 that gives
        // about 1.333.
        double deltaScale = ((double) interpolation * (this.endZoom - startZoom) + startZoom) / touchImageView.getCurrentZoom();
        float focusY = this.focusY;
        touchImageView.scaleImage(deltaScale, this.focusX, focusY, this.focusFixed);
        float startX = this.startFocus.x;
        PointF endFocus = this.endFocus;
        float x = ErrorMessages.interpolate(endFocus.x, startX, interpolation, startX);
        float startY = this.startFocus.y;
        float y = ErrorMessages.interpolate(endFocus.y, startY, interpolation, startY);
        // After scaling, find where the focus image point now lies, then shift the matrix by the
        // gap to the eased position so the point lands there.
        PointF current = touchImageView.toViewCoordinates(this.focusX, this.focusY);
        mMatrix.postTranslate(x - current.x, y - current.y);
        // fixTranslation runs after the shift and before setImageMatrix pushes mMatrix to the
        // view.
        touchImageView.fixTranslation();
        touchImageView.setImageMatrix(mMatrix);
        if (interpolation < 1.0f) {
            touchImageView.postOnAnimation(this);
        } else {
            // On the last frame the state is reset before onScaleEnd is called, so the callback
            // sees the animation as finished.
            TouchImageView.setState(touchImageView, ZoomState.NONE);
            Function1 onScaleEnd = touchImageView.getOnScaleEnd();
            if (onScaleEnd != null) {
                onScaleEnd.invoke(touchImageView.zoomInfo());
            }
        }
    }
}
