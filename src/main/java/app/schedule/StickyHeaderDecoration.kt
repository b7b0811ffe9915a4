/*
 * Draws the section header of the topmost visible row pinned to the top of the list, above the
 * items. When the next section header scrolls up into the pinned header, the pinned header is
 * pushed up so that its bottom rests on that header's top.
 */
package app.schedule

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.matches2.BaseMatchAdapter

class StickyHeaderDecoration : RecyclerView.ItemDecoration() {

    var headerHeight = 0
    var headerAdapter: BaseMatchAdapter? = null

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // headerAdapter must be set and implement StickyHeaderAdapter before anything is drawn.
        val contract = headerAdapter as StickyHeaderAdapter?

        super.onDrawOver(c, parent, state)
        // An empty list has nothing to pin.
        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        // NO_POSITION means the top child has no adapter position, so no header can be looked up.
        if (topChildPosition == RecyclerView.NO_POSITION) return

        val headerPosition = contract!!.findSectionHeaderPosition(topChildPosition)
        // A negative result means no section header comes before this row.
        if (headerPosition < 0) return

        val layoutId = contract.getSectionHeaderLayoutId()
        // A new header view is inflated and bound on every draw. It is never attached to the
        // parent, which is passed only so the layout params are resolved.
        val currentHeader = LayoutInflater.from(parent.context)
            .inflate(layoutId, parent, false)
        contract.bindSectionHeader(headerPosition, currentHeader)

        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        // The width is fixed to the parent width minus its horizontal padding, as the header's
        // layout params allow. The height is unspecified, so the header takes its natural height.
        val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, currentHeader.layoutParams.width)
        val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, currentHeader.layoutParams.height)
        currentHeader.measure(childWidthSpec, childHeightSpec)
        // Laying the header out at 0,0 makes its bottom equal to its measured height, which the
        // loop below compares child edges against.
        currentHeader.layout(0, 0, currentHeader.measuredWidth, currentHeader.measuredHeight)
        headerHeight = currentHeader.measuredHeight

        val headerBottom = currentHeader.bottom
        var nextHeader: View? = null
        // Finds the first child that straddles the pinned header's bottom edge. A section header
        // below the top is treated as if it were headerHeight tall. For example, with a 48 px
        // header and a 40 px header row at top 20, the padding is 8, so that row's bottom counts
        // as 68.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val padding = if (headerPosition != i && contract.isSectionHeader(parent.getChildAdapterPosition(child))) {
                headerHeight - child.height
            } else 0
            val adjustedBottom = if (child.top > 0) child.bottom + padding else child.bottom
            if (adjustedBottom > headerBottom && child.top <= headerBottom) {
                nextHeader = child
                break
            }
        }

        val header = nextHeader
        if (header != null && contract.isSectionHeader(parent.getChildAdapterPosition(header))) {
            c.save()
            // If the straddling child is a section header with top 30 and the header is 48 tall,
            // the header is drawn at -18, so its bottom meets that row.
            c.translate(0f, (header.top - currentHeader.height).toFloat())
            currentHeader.draw(c)
            c.restore()
        } else {
            // Otherwise the header is drawn flush with the top edge.
            c.save()
            c.translate(0f, 0f)
            currentHeader.draw(c)
            c.restore()
        }
    }
}
