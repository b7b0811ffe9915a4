/*
 * Sets equal start and end margins for the reply view against the player view, scaled by the given
 * width, and applies them through the host's shared constraint set on its root layout.
 */
package app.feed.interaction

import androidx.constraintlayout.widget.ConstraintSet
import app.answer.StoryAnswerView
import app.ui.text.ViewTextHelpers

internal class ConstraintMarginUpdater(
    private val host: StoryPlayerView,
    private val width: Int,
    private val replyView: StoryAnswerView
) : () -> Unit {

    override fun invoke() {
        val rootLayout = host.layoutRoot
        host.constraints.clone(rootLayout)
        // The scale factor is width over 667, so a width of 1334 gives 2.0 and each side gets
        // twice the pixel value of 68 dp.
        val progress = width / 667f.toDouble()
        host.constraints.connect(
            replyView.id,
            ConstraintSet.START,
            host.playerView.id,
            ConstraintSet.START,
            (ViewTextHelpers.dpToPxInt(68) * progress).toInt()
        )
        host.constraints.connect(
            replyView.id,
            ConstraintSet.END,
            host.playerView.id,
            ConstraintSet.END,
            (ViewTextHelpers.dpToPxInt(68) * progress).toInt()
        )
        host.constraints.applyTo(rootLayout)
    }
}
