/*
 * Reacts to layout passes in one of three ways chosen by kind: preloading a BubbleTriggerView's
 * visible items, playing a one-time entry slide for an InteractionView and reporting its
 * visibility, or sizing a spacer to the keyboard height kept in a KeyboardLayoutState. Layout
 * passes can fire many times, so the last two keep a flag or last value to avoid repeating work.
 */
package app.bubble

import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import app.dispatch.KeyboardLayoutState
import app.stories.ui.InteractionView
import com.telverio.androidsdk.ui.BubbleTriggerView

/**
 * All `ViewTreeObserver.OnGlobalLayoutListener`s, dispatched by [kind].
 *  0 -> ([target] as BubbleTriggerView).preloadVisibleItems(), which starts the visible cover videos
 *  1 -> entry animation and visibility callbacks of an InteractionView
 *  else -> keyboard inset tracker
 */
internal class GlobalLayoutHandler(
    private val target: Any,
    private val kind: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (kind) {
            0 -> (target as BubbleTriggerView).preloadVisibleItems()
            1 -> {
                val view = target as InteractionView
                if (view.visibility == View.VISIBLE) {
                    // interactionExited works as a played-once flag here: once set, later passes
                    // skip the slide but still call onInteractionVisible.
                    if (!view.interactionExited) {
                        // 20dp in pixels; at density 2.0 the view starts 40px low and slides up
                        // over 400ms.
                        val slidePx = 20 * view.resources.displayMetrics.density
                        view.alpha = 1f
                        view.translationY = slidePx
                        val finalRotation = view.rotation
                        view.animate()
                            .translationY(0f)
                            .rotation(finalRotation)
                            .setDuration(400L)
                            .setInterpolator(DecelerateInterpolator())
                            .start()
                        view.interactionExited = true
                    }
                    view.onInteractionVisible()
                } else {
                    view.onInteractionExit()
                }
            }
            else -> {
                val state = target as KeyboardLayoutState
                val anchor = state.view ?: return
                val rootView = anchor.rootView
                val spacer = state.spacer ?: return
                val r = state.visibleFrame
                rootView.getWindowVisibleDisplayFrame(r)
                val visibleHeight = r.bottom - r.top
                if (visibleHeight == state.lastVisibleHeight) return
                val screenHeight = rootView.height
                val anchorHeight = anchor.measuredHeight
                val heightDiff = screenHeight - visibleHeight
                // A loss of more than a quarter of the screen counts as a keyboard, minus the part
                // already below the anchor; screen 2000, anchor 1800, visible 1200 gives diff 800
                // > 500 and height 800 - 200 = 600.
                var keyboardHeight = if (heightDiff > screenHeight / 4) {
                    heightDiff - (screenHeight - anchorHeight)
                } else 0
                if (spacer.height != keyboardHeight) {
                    spacer.layoutParams = spacer.layoutParams.apply { height = keyboardHeight }
                }
                state.lastVisibleHeight = visibleHeight
            }
        }
    }
}
