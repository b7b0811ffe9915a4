/*
 * Intercepts every touch and then declines it, so the list does not scroll, its item views never
 * react, and clicks do nothing.
 */
package com.galvimex.dradato.ui.tutorial.instadia

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView that consumes no touch input. */
class RecyclerViewWithoutTouch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Returning true here stops touch events from reaching the child item views.
     */
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean = true

    override fun onTouchEvent(e: MotionEvent?): Boolean = false

    override fun performClick(): Boolean = false
}
