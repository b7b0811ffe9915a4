package app.ui.gesture

import android.content.Context
import android.widget.OverScroller

/**
 * Holds the scroller that moves the image during a fling.
 */
class CompatScroller(context: Context) {
    val overScroller = OverScroller(context)
}
