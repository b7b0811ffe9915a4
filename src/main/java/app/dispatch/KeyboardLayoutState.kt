package app.dispatch

import android.graphics.Rect
import android.view.View

/**
 * A keyboard inset tracker's state: the anchor [view], the [spacer] sized to the keyboard, the
 * [visibleFrame] reused on each layout pass and the last visible height seen.
 */
class KeyboardLayoutState(val view: View?, val spacer: View?) {
    val visibleFrame = Rect()
    var lastVisibleHeight = 0
}
