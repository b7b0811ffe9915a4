/*
 * Resizes and moves an overlay ImageView on every animator frame, blending its size between two
 * rects and its position between two points by the animated fraction; it keeps no state, so each
 * frame depends only on the constructor values.
 */
package app.bubble

import android.animation.ValueAnimator
import android.graphics.Rect
import android.widget.ImageView

/**
 * Interpolates the overlay's layout bounds (width/height) and position
 * (x/y) along the animation fraction.
 */
internal class BoundsAnimationUpdater(
  private val startBounds: Rect,
  private val endBounds: Rect,
  private val overlay: ImageView,
  private val startX: Int,
  private val endX: Int,
  private val startY: Int,
  private val endY: Int
) : ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
    val fraction = valueAnimator.animatedFraction

    // Size comes from the rects and position from the separate ints, so the rects' left/top are
    // ignored; width 100 to 200 at fraction 0.25 gives 125.
    val interpolatedWidth =
      (startBounds.width() + fraction * (endBounds.width() - startBounds.width())).toInt()
    val interpolatedHeight =
      (startBounds.height() + fraction * (endBounds.height() - startBounds.height())).toInt()

    val layoutParams = overlay.layoutParams
    layoutParams.width = interpolatedWidth
    layoutParams.height = interpolatedHeight
    overlay.layoutParams = layoutParams

    overlay.x = startX + (endX - startX) * fraction
    overlay.y = startY + (endY - startY) * fraction
    // Makes the view's outline provider recompute the clip for the new size.
    overlay.invalidateOutline()
  }
}
