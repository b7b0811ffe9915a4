/*
 * Listens for window insets, hands them first to a stored callback, then adjusts two views through
 * ViewUtils and returns the resulting insets. The five fields are typed Any? and are cast only
 * when insets arrive, so they must hold the types the first constructor declares.
 */
package app.core

import android.graphics.Rect
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class DeferredCallback : OnApplyWindowInsetsListener {
    val owner: Any?
    val view: Any?
    val padding: Any?
    val otherView: Any?
    val otherPadding: Any?

    constructor(
        owner: Function1<WindowInsetsCompat, *>,
        view: View,
        padding: Rect,
        otherView: View,
        otherPadding: Rect
    ) {
        this.owner = owner
        this.view = view
        this.padding = padding
        this.otherView = otherView
        this.otherPadding = otherPadding
    }

    /**
     * The arguments come in a different order here (view, otherView, then the two Rects), and
     * nothing is type-checked until onApplyWindowInsets casts them.
     */
    constructor(owner: Any?, view: Any?, otherView: Any?, padding: Any?, otherPadding: Any?) {
        this.owner = owner
        this.view = view
        this.otherView = otherView
        this.padding = padding
        this.otherPadding = otherPadding
    }

    /**
     * The callback sees the unmodified insets; padTopInsets runs with the first view's stored top,
     * and its result feeds padBottomInsets for the second view's stored bottom.
     */
    override fun onApplyWindowInsets(param1: View, param2: WindowInsetsCompat): WindowInsetsCompat {
        (owner as Function1<WindowInsetsCompat, *>).invoke(param2)
        return ViewUtils.padBottomInsets(
            ViewUtils.padTopInsets(param2, view as View, (padding as Rect).top),
            otherView as View, (otherPadding as Rect).bottom)
    }
}
