/*
 * Swipe-refresh layout that decides whether its child can scroll up from, in order, a scroll view
 * named by a layout attribute, a caller-set callback, then the platform default. The attribute is
 * read once in init, and onFinishInflate looks the view up among the inflated children, so the
 * attribute-based checker exists only after inflation.
 */
package com.galvimex.dradato.ui.views.swiperefresh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resources.ResourceIds

open class RgSwipeRefreshLayout(context: Context, attrs: AttributeSet?) :
    SwipeRefreshLayout(context, attrs) {

    /**
     * Consulted only when onFinishInflate built no attribute-based checker.
     */
    var canSwipeRefreshChildScrollUpCallback: (() -> Boolean)? = null

    private var scrollUpChecker: (() -> Boolean)? = null

    private var childScrollViewId = View.NO_ID

    init {
        if (attrs != null) {
            // Reads the first attribute in ResourceIds.fontAttrs (index DEFAULT_VALUE, zero) as
            // the id of the child scroll view; NO_ID when it is absent.
            val a = context.theme.obtainStyledAttributes(attrs, ResourceIds.fontAttrs, DEFAULT_VALUE, DEFAULT_VALUE)
            try {
                childScrollViewId = a.getResourceId(DEFAULT_VALUE, View.NO_ID)
            } finally {
                // The typed array is recycled even if reading throws.
                a.recycle()
            }
        }
    }

    /**
     * Each source is tried in turn and a null one falls through; with no attribute and no
     * callback, the base class answers.
     */
    final override fun canChildScrollUp() =
        scrollUpChecker?.invoke()
            ?: canSwipeRefreshChildScrollUpCallback?.invoke()
            ?: super.canChildScrollUp()

    final override fun onFinishInflate() {
        super.onFinishInflate()
        val childScrollView: View? = findViewById(childScrollViewId)
        // The checker is built only for a positive id that resolves to a ScrollView or
        // NestedScrollView; any other view leaves the decision to the callback or the default.
        if (childScrollViewId > 0 && (childScrollView != null && childScrollView is ScrollView || childScrollView is NestedScrollView)) {
            // Refresh is blocked while the scroll view's scrollY is above zero, that is, while it
            // is not at its top.
            scrollUpChecker = {
                childScrollView!!.scrollY > 0
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
