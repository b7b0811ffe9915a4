/*
 * Draws a filled and outlined rounded background behind each run of adjacent visible ticket and
 * quota-exceeded cells in a RecyclerView. On every draw it finds the adapter positions of those
 * cells, walks the attached children in order, groups consecutive matching views and paints one
 * shape spanning the group. Corners are rounded only where the run really starts or ends in the
 * adapter, so a run clipped by the viewport keeps square edges there. Paints, rectangles and the
 * path are allocated once and reused across draws.
 */
package com.galvimex.dradato.ui.tickets.list.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ad.StateAdapter
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.tickets.list.ui.cell.TicketCell
import com.galvimex.dradato.ui.tickets.list.ui.cell.TicketExceededCell
import com.galvimex.kotlin.extensions.dpToPx
import extensions.resolveColor
import java.util.LinkedHashSet

class TicketSessionBackgroundItemDecoration(private val context: Context) :
    RecyclerView.ItemDecoration() {

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = context.dpToPx(1f)
        color = resolveColor(context, R.color.ticket_list_session_background_stroke)
        style = Paint.Style.STROKE
    }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = resolveColor(context, R.color.ticket_list_session_background)
    }

    private val rect = Rect()
    private val rectF = RectF()

    private val margin = context.dpToPx(10f)
    private val cornerRadius = context.dpToPx(5f)

    private val path = Path()

    /**
     * Each radius pair is x/y for top-left, top-right, bottom-right and bottom-left in that order,
     * so the first four values round the top corners and the last four round the bottom.
     */
    private fun drawBackground(
        canvas: Canvas,
        rect: Rect,
        shouldHaveTopRadius: Boolean,
        shouldHaveBottomRadius: Boolean
    ) {
        val topOffset = if (shouldHaveTopRadius) cornerRadius else 0f
        val bottomOffset = if (shouldHaveBottomRadius) cornerRadius else 0f

        val radii = floatArrayOf(
            topOffset, topOffset, topOffset, topOffset,
            bottomOffset, bottomOffset, bottomOffset, bottomOffset
        )
        // The shape is grown by the margin on every side, so the background extends past the
        // grouped views.
        with(rectF) {
            set(
                (rect.left - margin), (rect.top - margin),
                (rect.right + margin), (rect.bottom + margin)
            )
        }
        // The path is shared, so it must be cleared or earlier groups would be redrawn.
        path.reset()
        path.addRoundRect(rectF, radii, Path.Direction.CW)

        canvas.drawPath(path, fillPaint)
        canvas.drawPath(path, strokePaint)
    }

    /**
     * Writes into the rect field: left, top and right come from the first view, and bottom comes
     * from the last. The list must not be empty, since first() throws; both callers check this.
     */
    private fun fromViews(rect: Rect, views: List<View>) {
        val top = views.first()
        val bottom = views.last()

        this.rect.top = top.top
        this.rect.left = top.left
        this.rect.right = top.right
        this.rect.bottom = bottom.bottom
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        // Requires a StateAdapter; any other adapter makes this cast throw.
        val adapter = parent.adapter as StateAdapter

        // Built from the full adapter list rather than only visible children, so it can also
        // answer whether off-screen neighbours are ticket cells.
        val ticketItemsPosition = LinkedHashSet<Int>().apply {
            adapter.currentList.forEachIndexed { index, item ->
                if (item is TicketCell || item is TicketExceededCell) {
                    add(index)
                }
            }
        }

        val ticketItems = arrayListOf<View>()

        var shouldHaveTopRadius = false
        var shouldHaveBottomRadius = false

        for (index in 0 until parent.childCount) {
            val view = parent.getChildAt(index)
            // A view without a valid adapter position reports -1, which is never in the set, so it
            // ends the current run.
            val position = parent.getChildViewHolder(view).adapterPosition

            // A non-ticket view closes the open run: draw it, then reset the collected views and
            // both corner flags for the next run.
            if (position !in ticketItemsPosition) {
                if (ticketItems.isNotEmpty()) {
                    fromViews(rect, ticketItems)
                    drawBackground(c, rect, shouldHaveTopRadius, shouldHaveBottomRadius)

                    ticketItems.clear()
                    shouldHaveTopRadius = false
                    shouldHaveBottomRadius = false
                }
            } else {
                ticketItems.add(view)
                // For tickets at positions 2 to 4, position 2 sets the top flag and position 4
                // sets the bottom flag. If only 3 and 4 are attached, the top stays square because
                // position 2 is still a ticket.
                if (position + 1 !in ticketItemsPosition) {
                    shouldHaveBottomRadius = true
                }
                if (position - 1 !in ticketItemsPosition) {
                    shouldHaveTopRadius = true
                }
            }
        }

        // Flushes a run that continues to the last attached child.
        if (ticketItems.isNotEmpty()) {
            fromViews(rect, ticketItems)
            drawBackground(c, rect, shouldHaveTopRadius, shouldHaveBottomRadius)
        }
    }
}
