package com.galvimex.dradato.ui.main.schedule

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the header of the topmost visible item over the list, and pushes it upward when the next
 * header reaches its bottom edge.
 */
class StickyHeaderDecorator(stickyHeaderListener: IStickyHeader) : RecyclerView.ItemDecoration() {

    private var stickyHeaderHeight: Int = 0
    private var listener: IStickyHeader = stickyHeaderListener

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        // An empty list has no header to draw.
        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)

        if (topChildPosition == RecyclerView.NO_POSITION) {
            return
        }

        val headerPos = listener.getHeaderPositionForItem(topChildPosition)

        if (headerPos < 0) return

        // The header is inflated and bound again on every draw and never attached to the list. It
        // must therefore be measured and laid out by hand before it can be drawn.
        val currentHeader = getHeaderViewForItem(headerPos, parent)
        fixLayoutSize(parent, currentHeader)
        val contactPoint = currentHeader.bottom
        val childInContact = getChildInContact(parent, contactPoint, headerPos)

        if (childInContact != null && listener.isHeader(parent.getChildAdapterPosition(childInContact))) {
            moveHeader(c, currentHeader, childInContact)
            return
        }

        drawHeader(c, currentHeader)
    }

    private fun drawHeader(c: Canvas, currentHeader: View) {
        c.save()
        c.translate(0f, 0f)
        currentHeader.draw(c)
        c.restore()
    }

    private fun moveHeader(c: Canvas, currentHeader: View, nextHeader: View) {
        c.save()
        // Shifts the header so its bottom meets the next header's top, sliding it out as that
        // header scrolls in.
        c.translate(0f, (nextHeader.top - currentHeader.height).toFloat())
        currentHeader.draw(c)
        c.restore()
    }

    private fun getChildInContact(parent: RecyclerView, contactPoint: Int, headerPos: Int): View? {
        var childInContact: View? = null
        for (i in 0 until parent.childCount) {
            var heightTolerance = 0
            val child = parent.getChildAt(i)

            //measure height tolerance with child if child is another header
            if (headerPos != i && listener.isHeader(parent.getChildAdapterPosition(child))) {
                // For another header, the tolerance is the sticky header height minus this child's
                // height. E.g. a 120 px sticky header over an 80 px header adds 40 px.
                heightTolerance = stickyHeaderHeight - child.height
            }

            //add heightTolerance if child top be in display area
            val childBottomPosition: Int
            // The tolerance only applies while the child's top is below the list's top edge.
            if (child.top > 0) {
                childBottomPosition = child.bottom + heightTolerance
            } else {
                childBottomPosition = child.bottom
            }

            // The first child that spans the contact point wins. If none does, the result is null
            // and the header is drawn in place.
            if (childBottomPosition > contactPoint) {
                if (child.top <= contactPoint) {
                    // This child overlaps the contactPoint
                    childInContact = child
                    break
                }
            }
        }
        return childInContact
    }

    interface IStickyHeader {
        /**
         * This method gets called by [StickyHeaderDecorator] to draw the header for the given
         * adapter position.
         *
         * @param header          The header view which was inflated from [getHeaderLayout]
         * @param headerPosition The position of the header
         */
        fun bindHeaderData(header: View, headerPosition: Int)

        /**
         * This method gets called by [StickyHeaderDecorator] to fetch the position of the header item in the adapter
         * that is used for (represented by) a given position in the data set.
         *
         * @param itemPosition Adapter position to query
         * @return Adapter position of the header for  item
         */
        fun getHeaderPositionForItem(itemPosition: Int): Int {
            // Walks back from itemPosition to the nearest header. The result is NO_POSITION when
            // none lies at or above it, which onDrawOver treats as nothing to draw.
            var headerPosition = RecyclerView.NO_POSITION
            var i = itemPosition
            while (i >= 0) {
                if (isHeader(i)) {
                    headerPosition = i
                    break
                }
                i -= 1
            }
            return headerPosition
        }

        /**
         * This method gets called by [StickyHeaderDecorator] to get layout resource id for the header item at
         * specified adapter's position.
         *
         * @param headerPosition Adapter's position of the header item to query
         * @return Layout resource id
         */
        @LayoutRes
        fun getHeaderLayout(headerPosition: Int): Int

        /**
         * This method gets called by [StickyHeaderDecorator] to decide whether the
         * item at the given adapter position is a header.
         *
         * @param itemPosition Adapter's position of the item to query
         * @return true, if item at the specified adapter's position represents a header
         */
        fun isHeader(itemPosition: Int): Boolean
    }

    private fun fixLayoutSize(parent: RecyclerView, view: View) {
        // The width is exact to the list and the height is unspecified, so the header takes its
        // own height. The list's padding is subtracted from both.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.paddingLeft + parent.paddingRight,
                view.layoutParams.width)
        val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.paddingTop + parent.paddingBottom,
                view.layoutParams.height)

        view.measure(childWidthSpec, childHeightSpec)

        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // This height is stored for the tolerance used in getChildInContact.
        stickyHeaderHeight = view.measuredHeight
    }

    private fun getHeaderViewForItem(headerPos: Int, parent: RecyclerView): View {
        val layoutResId = listener.getHeaderLayout(headerPos)
        val header = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        listener.bindHeaderData(header, headerPos)
        return header
    }
}
