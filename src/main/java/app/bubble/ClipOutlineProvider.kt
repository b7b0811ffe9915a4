package app.bubble

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Clips a view to an oval (shape 0) or to rounded corners of half its shorter side. */
internal class ClipOutlineProvider(
  private val shape: Int
) : ViewOutlineProvider() {

  override fun getOutline(view: View, outline: Outline) {
    when (shape) {
      0 -> outline.setOval(0, 0, view.width, view.height)
      else -> {
        // Holds the shorter side and is halved below, e.g. 80x120 gives corner radius 40, a pill
        // shape.
        val radius = minOf(view.width, view.height).toFloat()
        // A view with zero width or height gets an empty outline rather than a zero-size rect.
        if (radius <= 0f) {
          outline.setEmpty()
        } else {
          outline.setRoundRect(0, 0, view.width, view.height, radius / 2f)
        }
      }
    }
  }
}
