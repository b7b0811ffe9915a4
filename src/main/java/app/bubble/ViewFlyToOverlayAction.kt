package app.bubble

import android.animation.ValueAnimator
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * Animates a copy of [drawable] inside [container] from [targetBounds] to the
 * visible bounds of [sourceView], then removes it and runs [onFinished].
 */
internal class ViewFlyToOverlayAction(
    private val sourceView: View,
    private val onFinished: () -> Unit,
    private val container: ViewGroup,
    private val targetBounds: Rect,
    private val host: BaseStoriesWidget,
    private val drawable: Drawable,
    private val sourceImage: ImageView,
) : () -> Unit {

    override fun invoke() {
        // Source view bounds in screen coordinates.
        val sourceScreenRect = Rect()
        // Returns false when no part of sourceView is on screen, leaving no end point, so only
        // onFinished runs.
        if (!sourceView.getGlobalVisibleRect(sourceScreenRect)) {
            onFinished()
            return
        }

        // Container origin - LayoutParams and view positions within a ViewGroup are in
        // the container's OWN coords, which is why we subtract it instead of using screen
        // coords directly.
        val containerLocation = IntArray(2)
        container.getLocationOnScreen(containerLocation)
        val containerX = containerLocation[0]
        val containerY = containerLocation[1]

        // Screen to container coordinates, e.g. target left 300 with the container at 100 gives
        // start x 200.
        val startX = targetBounds.left - containerX
        val startY = targetBounds.top - containerY
        val endX = sourceScreenRect.left - containerX
        val endY = sourceScreenRect.top - containerY

        val overlay = ImageView(host.context).apply {
            // Clone drawable so the source item keeps its own drawable.
            val mutated = drawable.constantState?.newDrawable()?.mutate() ?: drawable
            setImageDrawable(mutated)
            // Same scale type, so the image is cropped the same way as the source at the start.
            scaleType = sourceImage.scaleType

            layoutParams = ViewGroup.LayoutParams(
                targetBounds.width(),
                targetBounds.height(),
            )
            x = startX.toFloat()
            y = startY.toFloat()

            // Shape 0 gives an oval outline, and clipToOutline makes it clip the image.
            outlineProvider = ClipOutlineProvider(0)
            clipToOutline = true
        }
        container.addView(overlay)

        // Animate using the shared BoundsAnimationUpdater.
        val transitionDurationMs = 150L
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = transitionDurationMs
            // endBounds is in screen coordinates, but the updater reads only its width and height,
            // so the offset does not matter.
            addUpdateListener(
                BoundsAnimationUpdater(
                    startBounds = targetBounds,
                    endBounds = sourceScreenRect,
                    overlay = overlay,
                    startX = startX,
                    endX = endX,
                    startY = startY,
                    endY = endY,
                )
            )
            // Removes the overlay and calls onFinished whether the animation ends or is cancelled.
            addListener(
                OverlayRemoveListener(
                    parent = container,
                    overlay = overlay,
                    onFinished = onFinished,
                )
            )
        }
        animator.start()
    }
}
