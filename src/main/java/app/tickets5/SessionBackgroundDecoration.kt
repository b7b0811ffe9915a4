/*
 * Draws one rounded, outlined background behind each visible run of consecutive ticket rows in the
 * list. onDraw first marks the adapter positions holding TicketCell or TicketExceededCell items.
 * It then walks the on-screen children in layout order, collecting session children until a
 * non-session child ends the run. unionBounds turns each finished run into one rectangle, and
 * drawBackground paints it, rounding the top or bottom corners only where the run starts or ends
 * in the adapter. The rect, rounded rect and path fields are reused on every draw.
 */
package app.tickets5

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.UiHelpers
import com.galvimex.androlandgarros.R
import composite.CellAdapter
import tickets.ui.TicketCell
import tickets.ui.TicketExceededCell

class SessionBackgroundDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = UiHelpers.d(context, 1f)
        color = context.getColor(R.color.ticket_list_session_background_stroke)
        style = Paint.Style.STROKE
    }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.ticket_list_session_background)
    }

    private val bounds = Rect()

    private val roundRect = RectF()

    private val inset = UiHelpers.d(context, 10f)
    private val radius = UiHelpers.d(context, 5f)

    private val path = Path()

    /**
     * Takes top, left and right from the first child and bottom from the last, so the children
     * must stack vertically in order. An empty list would throw from first().
     */
    private fun unionBounds(r: Rect, children: ArrayList<View>) {
        val firstChild = children.first()
        val lastChild = children.last()
        r.top = firstChild.top
        r.left = firstChild.left
        r.right = firstChild.right
        r.bottom = lastChild.bottom
    }

    fun drawBackground(c: Canvas, r: Rect, top: Boolean, bottom: Boolean) {
        val topRadius = if (top) radius else 0f
        val bottomRadius = if (bottom) radius else 0f
        // Path.addRoundRect reads the radii as x/y pairs for top-left, top-right, bottom-right and
        // bottom-left, so the first four values shape the top corners and the last four the bottom
        // ones.
        val radii = floatArrayOf(
            topRadius, topRadius, topRadius, topRadius,
            bottomRadius, bottomRadius, bottomRadius, bottomRadius
        )

        // Grows the rectangle by inset on every side; for example, a run spanning top 100 to
        // bottom 300 is drawn from 100 - inset to 300 + inset.
        roundRect.set(
            r.left - inset,
            r.top - inset,
            r.right + inset,
            r.bottom + inset
        )
        // The path is a shared field, so without reset each run would add another shape to the
        // ones already on it.
        path.reset()
        path.addRoundRect(roundRect, radii, Path.Direction.CW)
        // Fill goes first so the stroke outline stays visible on top.
        c.drawPath(path, fillPaint)
        c.drawPath(path, strokePaint)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val adapter = parent.adapter as CellAdapter
        // Positions come from the whole adapter list, not only the visible children, so the
        // neighbour checks below can see rows that are scrolled off screen.
        val sessionPositions = hashSetOf<Int>()
        adapter.currentList.forEachIndexed { index, adapterItem ->
            adapterItem.takeIf { it is TicketCell || it is TicketExceededCell }?.let {
                sessionPositions.add(index)
            }
        }

        val children = arrayListOf<View>()
        var appendTop = false
        var appendBottom = false
        (0 until parent.childCount)
            .forEach {
                val child = parent.getChildAt(it)
                // The composite adapter keeps each item's view holder as a tag on its view.
                val tag = child.getTag(R.id.composite_adapter_view_holder_tag)
                    ?: throw NullPointerException("null cannot be cast to non-null type VIEW_HOLDER of com.originsdigital.compositeadapter.utils.CompositeAdapterExtensionsKt.getCompositeAdapterViewHolder")
                val pos = (tag as RecyclerView.ViewHolder).adapterPosition

                if (sessionPositions.contains(pos)) {
                    children.add(child)

                    // A flag turns on if any child in the run lacks a session neighbour. For
                    // example, with positions 3 to 5 as sessions and children 4, 5 and 6 visible,
                    // position 3 is a session so the top stays square, while 6 is not so the
                    // bottom is rounded.
                    if (!sessionPositions.contains(pos + 1)) appendBottom = true
                    if (!sessionPositions.contains(pos - 1)) appendTop = true
                } else if (children.isNotEmpty()) {
                    unionBounds(bounds, children)
                    drawBackground(c, bounds, appendTop, appendBottom)
                    appendTop = false
                    appendBottom = false
                    children.clear()
                }
            }

        // A run still open when the children end, as when the last visible row is a ticket, is
        // drawn here.
        if (children.isNotEmpty()) {
            unionBounds(bounds, children)
            drawBackground(c, bounds, appendTop, appendBottom)
        }
    }
}
