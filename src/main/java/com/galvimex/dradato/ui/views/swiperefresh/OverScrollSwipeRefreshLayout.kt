/*
 * Swipe-refresh layout that also hands every touch it receives to an over-scroll touch listener,
 * passing the list as the touched view. The list and listener can be set under either pair of
 * property names, which share backing fields. The scale listener is linked to the touch listener
 * once, when the view is attached to a window.
 */
package com.galvimex.dradato.ui.views.swiperefresh

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import overscroll.OverScrollTouchListener
import media.list.pages.ScaleOnSlideListener

class OverScrollSwipeRefreshLayout(context: Context, attrs: AttributeSet?) :
    RgSwipeRefreshLayout(context, attrs) {

    var touchListener: OverScrollTouchListener? = null

    var recyclerView: RecyclerView? = null

    var overScrollListener: ScaleOnSlideListener? = null

    /** The list and its over-scroll decorator, under the names the media list sets them by. */
    var scrollTarget: RecyclerView?
        get() = recyclerView
        set(value) {
            recyclerView = value
        }

    var overScrollDecorator: OverScrollTouchListener?
        get() = touchListener
        set(value) {
            touchListener = value
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Linking happens only here, so overScrollListener and touchListener must both be set
        // before attach; values set later are not linked until the next attach.
        overScrollListener?.run { touchListener?.scaleListener = this }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The touch listener's return value is ignored; the event always goes on to the refresh
        // handling, whose result is returned.
        touchListener?.onTouch(recyclerView, event)
        return super.onTouchEvent(event)
    }
}
