/*
 * Clips a view to a rounded rectangle over its full bounds, using the host style's player corner
 * radius converted from dp to pixels.
 */
package app.feed.interaction

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import app.ui.text.ViewTextHelpers

internal class RoundedOutlineProvider(private val host: StoryPlayerView) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, ViewTextHelpers.dpToPxInt(host.storyStyle.playerCornerRadius).toFloat())
    }
}
