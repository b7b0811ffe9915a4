package app.ui.views

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Rounded corners for views that draw over their edges (QR codes, cards). */
object ViewOutlineUtils {
    /** Clips [view] to a rectangle of its size with corners of [radius] pixels. */
    fun clipToRoundedOutline(radius: Float, view: View) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        view.clipToOutline = true
    }
}
