package analytics

import android.view.View

/** Clips [view] to a rounded rectangle of [radius] pixels that follows its size. */
fun roundCorners(radius: Float, view: View) {
    view.outlineProvider = RoundOutlineProvider(radius)
    view.clipToOutline = true
}
