package app.dispatch

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.bubble.GlobalLayoutHandler
import app.sessions.TicketsLifecycleObserver

/**
 * A keyboard inset tracker's state: the anchor [view], the [spacer] sized to the keyboard, the
 * [visibleFrame] reused on each layout pass and the last visible height seen.
 */
class KeyboardLayoutState(var view: View?, var spacer: View?) {
    val visibleFrame = Rect()
    var lastVisibleHeight = 0

    /** Tracks the keyboard on [view]'s layout passes until [owner] is destroyed. */
    constructor(view: View, spacer: View?, owner: LifecycleOwner) : this(view, spacer) {
        val listener = GlobalLayoutHandler(this, 2)
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        owner.lifecycle.addObserver(TicketsLifecycleObserver(view, 2, listener, this))
    }
}
