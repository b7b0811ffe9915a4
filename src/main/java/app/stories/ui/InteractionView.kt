/*
 * A FrameLayout base for interactive overlays that tracks viewing time and window visibility,
 * stores per-interaction state through a repository keyed by interactionId, and scales design-time
 * sizes to its current size. Attaching stamps viewingTime. Hiding the window fires
 * onInteractionExit and marks a visible callback as pending; showing it again fires
 * onInteractionVisible once, but only when interactionViewed is set. Detaching resets the timer,
 * fires exit and removes the global layout listener that init registered. The scaling helpers
 * compare size against a spec's baseline to get one uniform factor, then clamp the scaled value.
 */
package app.stories.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import app.analytics.AnalyticsModule
import app.bubble.GlobalLayoutHandler
import app.widget.WidgetRepository
import com.telverio.androidsdk.internal.data.model.InteractionState
import kotlin.math.min

abstract class InteractionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    internal var viewingTime = 0L

    internal var engagingTime = 0L

    internal var interactionViewed = false

    internal var interactionHasBeenBlocking = false

    internal var interactionExited = false

    /**
     * Set whenever the view is hidden; it makes sure onInteractionVisible fires once per return to
     * visibility, not on every visible event.
     */
    private var visibleCallbackPending = false

    internal var interactionId: String = ""

    internal var position: Pair<Float, Float> = Pair(0f, 0f)

    internal var timing: Pair<Float, Float> = Pair(0f, 0f)

    internal var size: Pair<Int, Int> = Pair(0, 0)

    /**
     * There is no local copy: each read and write goes to the repository under the current
     * interactionId, so interactionId must be set before state is used.
     */
    internal var state: InteractionState
        get() = viewModel.getInteractionState(interactionId)
        set(value) {
            viewModel.saveInteractionState(interactionId, value)
        }

    /**
     * Resolved from AnalyticsModule with this view's context on every access rather than cached
     * here.
     */
    internal val viewModel: WidgetRepository
        get() = AnalyticsModule.getTrackingRepository(context)

    internal var firstEngage = true

    internal var onInteractionVisible: () -> Unit = {}
    internal var onInteractionExit: () -> Unit = {}

    private val layoutListener = GlobalLayoutHandler(this, 1)

    init {
        // Turning off clipping lets children such as shadows or scaled content draw outside the
        // padding and the view bounds.
        clipToPadding = false
        clipChildren = false
        // Registered at construction and removed only in onDetachedFromWindow.
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    // ─── base scaling ─────────────────────────────────────────────────────────

    /** Uniform scale factor for the current size, clamped by the spec's min/maxScale. */
    internal fun scaleFactor(scaleSpec: InteractionScaleSpec): Float {
        val (w, h) = size
        // An unmeasured or zero size gives a factor of 1, which leaves design-time values
        // unscaled.
        if (w <= 0 || h <= 0) return 1f
        // Taking the smaller ratio keeps both dimensions inside the baseline. For example,
        // 540x1200 against a 1080x1920 baseline gives min(0.5, 0.625) = 0.5, which is then clamped
        // to the spec's scale range.
        val scale = min(w.toFloat() / scaleSpec.baselineWidth, h.toFloat() / scaleSpec.baselineHeight)
        return scale.coerceIn(scaleSpec.minScale, scaleSpec.maxScale)
    }

    /**
     * Scale a design-time value by the content scale, clamped to [min, max].
     * [max] defaults to the unscaled value.
     */
    internal fun clampScaled(
        value: Float,
        scaleSpec: InteractionScaleSpec,
        min: Float,
        max: Float = value,
    ): Float {
        val scaled = value * scaleFactor(scaleSpec)
        // With inverted bounds only the upper bound applies, since coerceIn would throw.
        return if (max < min) scaled.coerceAtMost(max) else scaled.coerceIn(min, max)
    }

    /** The subclasses' name for [clampScaled]. */
    internal fun clampScaledFloat(value: Float, scaleSpec: InteractionScaleSpec, min: Float, max: Float = value): Float =
        clampScaled(value, scaleSpec, min, max)

    // ─── lifecycle ────────────────────────────────────────────────────────────

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Wall-clock time at attach; detach resets it to 0.
        viewingTime = System.currentTimeMillis()
    }

    override fun onDetachedFromWindow() {
        viewingTime = 0
        // Exit is reported before the listener is removed and before the superclass detaches.
        onInteractionExit.invoke()
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDetachedFromWindow()
    }

    /**
     * Final, so subclasses cannot change this sequence. A visible event while interactionViewed is
     * false falls into the else branch, so it still fires exit and sets the pending flag.
     */
    final override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == VISIBLE && interactionViewed) {
            if (visibleCallbackPending) {
                onInteractionVisible.invoke()
                visibleCallbackPending = false
            }
        } else {
            onInteractionExit.invoke()
            visibleCallbackPending = true
        }
    }

    companion object {
        /** Builds an ARGB color; missing channels default to 255. */
        fun toArgbColor(
            colors: List<Float?>,
            alpha: Double,
        ): Int {
            // Alpha is expected in 0..1, so 0.5 becomes 127. colors needs at least three entries
            // or indexing throws, and channel values are truncated to whole numbers.
            val a = (alpha * 255).toInt()
            val r = colors[0]?.toInt() ?: 255
            val g = colors[1]?.toInt() ?: 255
            val b = colors[2]?.toInt() ?: 255
            return Color.argb(a, r, g, b)
        }

        /**
         * Scale a design-time value by the constrained scale factor for the given width
         * and height and clamp it to [minTextSize, maxTextSize].
         */
        fun scaleToFit(
            baseSize: Float,
            availableWidth: Float,
            availableHeight: Float,
            spec: InteractionScaleSpec,
            minTextSize: Float,
            maxTextSize: Float,
        ): Float {
            // Works like scaleFactor, but takes explicit dimensions instead of the view's size, so
            // it can be called without an instance.
            val scale = if (availableWidth <= 0f || availableHeight <= 0f) {
                1f
            } else {
                min(availableWidth / spec.baselineWidth, availableHeight / spec.baselineHeight)
                    .coerceIn(spec.minScale, spec.maxScale)
            }
            val scaled = baseSize * scale
            return if (maxTextSize < minTextSize) scaled.coerceAtMost(maxTextSize) else scaled.coerceIn(minTextSize, maxTextSize)
        }
    }
}
