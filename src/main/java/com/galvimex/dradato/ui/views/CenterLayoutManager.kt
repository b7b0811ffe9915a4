/*
 * A LinearLayoutManager whose smooth scrolls are run by an analytics.SnapScroller instead of the
 * default scroller, while layout itself is left to LinearLayoutManager. Each
 * smoothScrollToPosition call builds a new scroller from the RecyclerView's context, aims it at
 * the requested adapter position and starts it.
 */
package com.galvimex.dradato.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.SnapScroller

/**
 * Special kind of [LinearLayoutManager] intented to center new selected view
 *
 */
class CenterLayoutManager : LinearLayoutManager {

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes)

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    /**
     * Passes a null context on to the three-argument constructor.
     */
    constructor(orientation: Int, reverseLayout: Boolean) : this(null, orientation, reverseLayout)

    /**
     * The state argument is not used; only the target position reaches the scroller.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val smoothScroller = SnapScroller(recyclerView.context, 1)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

}
