/*
 * Starts a fling from the image's current translation when built; each run then moves the touch
 * matrix by one frame and reposts itself until the scroller finishes, which sets the zoom state
 * back to NONE.
 */
package animation

import app.ui.gesture.CompatScroller
import app.ui.gesture.ZoomState
import com.galvimex.dradato.ui.views.media.TouchImageView

/**
 * Moves a zoomed image after a fling, one frame at a time, within the image's bounds.
 */
class FlingAnimation(val target: TouchImageView, velocityX: Int, velocityY: Int) : Runnable {
    val scroller = CompatScroller(target.context)
    private var currX: Int
    private var currY: Int

    init {
        target.setZoomState(ZoomState.FLING)
        val values = FloatArray(9)
        target.touchMatrix.getValues(values)
        // Indices 2 and 5 of an Android Matrix hold its x and y translation.
        val startX = values[2].toInt()
        val startY = values[5].toInt()
        // An axis where the image fits the view does not move.
        val (minX, maxX) = if (target.imageWidth > target.viewWidth) (target.viewWidth - target.imageWidth).toInt() to 0 else startX to startX
        val (minY, maxY) = if (target.imageHeight > target.viewHeight) (target.viewHeight - target.imageHeight).toInt() to 0 else startY to startY
        scroller.overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY)
        currX = startX
        currY = startY
    }

    override fun run() {
        val overScroller = scroller.overScroller
        if (overScroller.isFinished || !overScroller.computeScrollOffset()) {
            target.setZoomState(ZoomState.NONE)
            return
        }
        val newX = overScroller.currX
        val newY = overScroller.currY
        // Only the change since the last frame is added, since the matrix already holds the
        // earlier movement.
        target.touchMatrix.postTranslate((newX - currX).toFloat(), (newY - currY).toFloat())
        currX = newX
        currY = newY
        target.fixTranslation()
        target.imageMatrix = target.touchMatrix
        target.postOnAnimation(this)
    }
}
