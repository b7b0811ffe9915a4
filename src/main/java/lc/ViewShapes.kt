package lc

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Clips this view to a rectangle with corners of [radius] pixels. */
fun View.round(radius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) = outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
    clipToOutline = true
}
