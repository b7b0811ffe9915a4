/*
 * Paints a filled rectangle behind a RecyclerView item, optionally rounded. The rectangle covers
 * the item's decorated bounds with margins, shrunk by the four color offsets. The paint color is
 * resolved from colorId on first draw and cached; it is resolved again whenever the default night
 * mode switches between MODE_NIGHT_YES and anything else. Hand-written equals, hashCode and
 * toString cover only the constructor values and leave out the paint, the rects and the cache
 * flags.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.adapter.AdapterItem
import app.model6.RoundCornersType

import cells.CellDecoration

import androidx.appcompat.app.AppCompatDelegate

data class BackgroundItemDecoration(
    private val colorId: Int,
    override val top: Int,
    override val bottom: Int = 0,
    override val start: Int,
    override val end: Int,
    private val colorTopOffset: Int = 0,
    private val colorBottomOffset: Int = 0,
    private val colorStartOffset: Int = 0,
    private val colorEndOffset: Int = 0,
    private val radius: Float = 0f,
    private val roundCornersType: RoundCornersType = RoundCornersType.NONE
) : CellDecoration() {

    /**
     * The paint and both rects are reused on every draw call and overwritten each time.
     */
    private val paint = Paint()
    private val rect = Rect()
    private val rectF = RectF()
    /**
     * False until the paint holds the resolved color; cleared when the tracked mode flips.
     */
    private var colorApplied = false

    /**
     * The night-mode result seen on the previous draw, kept so a change can be detected.
     */
    private var rtl = false

    override fun draw(
        c: Canvas,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        adapterItem: AdapterItem
    ) {
        // The paint color is resolved again whenever this mode changes
        val isRtl = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
        // On a mode change the cache is cleared, so the next step reads the color again from the
        // current context.
        if (isRtl != rtl) {
            rtl = isRtl
            colorApplied = false
        }
        val context = view.context
        if (!colorApplied) {
            paint.color = context.getColor(colorId)
            colorApplied = true
        }
        // Without a layout manager nothing is drawn.
        parent.layoutManager?.let { lm ->
            lm.getDecoratedBoundsWithMargins(view, rect)
            // Offsets move each edge inward. For bounds 0..100 with start and end offsets of 8,
            // the fill spans 8..92.
            rectF.set(
                rect.left.toFloat() + colorStartOffset,
                rect.top.toFloat() + colorTopOffset,
                rect.right.toFloat() - colorEndOffset,
                rect.bottom.toFloat() - colorBottomOffset
            )
            // TOP moves the bottom edge down by radius, so the lower rounded corners fall outside
            // the item and only the top looks rounded; BOTTOM does the same for the top edge. NONE
            // and ALL leave the rect unchanged, so all four corners use radius, and they are
            // square only when radius is 0.
            when (roundCornersType) {
                RoundCornersType.TOP -> rectF.bottom += radius
                RoundCornersType.BOTTOM -> rectF.top -= radius
                RoundCornersType.NONE -> { /* Do Nothing */
                }
                RoundCornersType.ALL -> { /* Do Nothing */
                }
            }
            // The rounding is applied here using the same radius on both axes.
            c.drawRoundRect(rectF, radius, radius, paint)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BackgroundItemDecoration) return false
        if (colorId != other.colorId) return false
        if (top != other.top) return false
        if (bottom != other.bottom) return false
        if (start != other.start) return false
        if (end != other.end) return false
        if (colorTopOffset != other.colorTopOffset) return false
        if (colorBottomOffset != other.colorBottomOffset) return false
        if (colorStartOffset != other.colorStartOffset) return false
        if (colorEndOffset != other.colorEndOffset) return false
        // compareTo treats NaN as equal to itself and -0.0 as different from 0.0, unlike ==.
        if (radius.compareTo(other.radius) != 0) return false
        if (roundCornersType != other.roundCornersType) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields that equals checks, in the same order, using the usual
        // multiply-by-31 step.
        var result = colorId
        result = 31 * result + top
        result = 31 * result + bottom
        result = 31 * result + start
        result = 31 * result + end
        result = 31 * result + colorTopOffset
        result = 31 * result + colorBottomOffset
        result = 31 * result + colorStartOffset
        result = 31 * result + colorEndOffset
        result = 31 * result + radius.hashCode()
        result = 31 * result + roundCornersType.hashCode()
        return result
    }

    /**
     * Shows only the constructor values, not the cached paint state.
     */
    override fun toString(): String {
        return "BackgroundItemDecoration(" +
                "colorId=$colorId, " +
                "top=$top, " +
                "bottom=$bottom, " +
                "start=$start, " +
                "end=$end, " +
                "colorTopOffset=$colorTopOffset, " +
                "colorBottomOffset=$colorBottomOffset, " +
                "colorStartOffset=$colorStartOffset, " +
                "colorEndOffset=$colorEndOffset, " +
                "radius=$radius, " +
                "roundCornersType=$roundCornersType" +
                ")"
    }
}
