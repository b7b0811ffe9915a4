/*
 * A Runnable that animates a TouchImageView over 200 ms from its current zoom and scroll position
 * to zoom 1 at a given focus point. The constructor puts the view in ANIMATE_ZOOM and records the
 * start values. Each run measures the elapsed wall-clock time and computes zoom and focus through
 * ErrorMessages.interpolate from the start and end values and the progress. It applies them with
 * setZoom, then reposts itself on the next animation frame until the progress reaches 1, and then
 * sets the state to NONE.
 */
package app.ui.gesture;

import android.graphics.PointF;
import android.view.animation.LinearInterpolator;

import com.galvimex.dradato.ui.views.media.TouchImageView;

import app.util.ErrorMessages;

public final class ZoomToPointAnimation implements Runnable {
    public final int durationMs;
    public final PointF endFocus;
    public final float endZoom;
    public final LinearInterpolator interpolator;
    public final long startTime;
    public final PointF startFocus;
    public final float startZoom;
    public final TouchImageView view;

    public ZoomToPointAnimation(TouchImageView view, PointF endFocus) {
        this.view = view;
        this.interpolator = new LinearInterpolator();
        TouchImageView.setState(view, ZoomState.ANIMATE_ZOOM);
        this.startTime = System.currentTimeMillis();
        this.startZoom = view.getCurrentZoom();
        this.endZoom = 1.0f;
        this.durationMs = 200;
        this.startFocus = view.getScrollPosition();
        this.endFocus = endFocus;
    }

    @Override
    public void run() {
        // The elapsed time over 200 ms, capped at 1: 100 ms gives 0.5 and 250 ms gives 1.
        // LinearInterpolator returns this value unchanged.
        float min = Math.min(1.0f, ((float) (System.currentTimeMillis() - this.startTime)) / this.durationMs);
        float interpolation = this.interpolator.getInterpolation(min);
        float startZoom = this.startZoom;
        float zoom = ErrorMessages.interpolate(this.endZoom, startZoom, interpolation, startZoom);
        PointF startFocus = this.startFocus;
        float startX = startFocus.x;
        PointF endFocus = this.endFocus;
        float x = ErrorMessages.interpolate(endFocus.x, startX, interpolation, startX);
        float startY = startFocus.y;
        float y = ErrorMessages.interpolate(endFocus.y, startY, interpolation, startY);
        TouchImageView view = this.view;
        view.setZoom(zoom, x, y, view.getScaleType());
        // Because of the cap, a frame with progress 1 always arrives and stops the reposting.
        if (interpolation < 1.0f) {
            view.postOnAnimation(this);
            return;
        }
        // The state returns to NONE only after the final frame has been applied.
        TouchImageView.setState(view, ZoomState.NONE);
    }
}
