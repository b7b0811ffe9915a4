/*
 * Lets horizontally scrolling children inside this vertical list keep their gestures. On each down
 * event the start point is stored in the fields, and each later move compares the distance
 * travelled on both axes with the system touch slop. The list takes over the gesture only once the
 * move leaves the slop and is steeper than diagonal.
 */
package com.galvimex.dradato.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.recyclerview.widget.RecyclerView

class RecyclerWithHorizontalScrolls constructor(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs) {

    private var downX = 0f
    private var downY = 0f
    private var deltaY = 0f
    private var deltaX = 0f

    /**
     * The result of super.onInterceptTouchEvent is discarded, so the return value depends only on
     * the angle test below; any other action returns false.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        super.onInterceptTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                val curX = event.x
                val curY = event.y
                deltaX = Math.abs(curX - downX)
                deltaY = Math.abs(curY - downY)
                val touchSlop: Float =
                    ViewConfiguration.get(getContext()).scaledTouchSlop.toFloat()
                // Intercept only mostly vertical moves, leaving horizontal scrolls to the children
                if (deltaX > touchSlop || deltaY > touchSlop) {
                    // With touch slop 8, deltaX 10 and deltaY 20 gives 2 > 1, so the list
                    // intercepts. When deltaX is 0 the float division gives Infinity, which also
                    // intercepts; deltaX 20 and deltaY 10 gives 0.5, and the child keeps the move.
                    return deltaY / deltaX > 1
                }
            }
        }
        return false
    }
}
