package extensions

import android.graphics.Rect
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat

/** The view's current padding, to add insets to on each pass without stacking them. */
fun View.paddingRect(): Rect = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)

/** Hands the window insets of [types] to [block] on every insets pass of this view. */
fun View.applyInsets(types: Int, block: (Insets) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
        block(windowInsets.getInsets(types))
        windowInsets
    }
    ViewCompat.requestApplyInsets(this)
}
