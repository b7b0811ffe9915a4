/*
 * A one-shot reset. The first call marks the shared flag and returns the player view to full
 * opacity, zero offset and unit scale. It then runs the animation-end action, refreshes the
 * trigger's visible items and finally runs onFinished. Later calls return immediately.
 */
package app.bubble

import app.datastore.MultiActionLambda
import com.telverio.androidsdk.ui.BubbleTriggerView
import app.feed.interaction.StoryPlayerView
import kotlin.jvm.internal.Ref
import app.stories2.DelayedSeekFunction

internal class ResetViewAction(
    val completed: Ref.BooleanRef,
    val view: StoryPlayerView,
    val animationEnd: MultiActionLambda,
    val bubbleView: BubbleTriggerView,
    val onFinished: DelayedSeekFunction,
) : () -> Any {
    override fun invoke(): Any {
        // The flag comes from the caller and may be held by other callers, so the first run wins.
        if (completed.element) return Unit
        completed.element = true

        val v = view
        v.alpha = 1.0f
        v.x = 0f
        v.y = 0f
        v.scaleX = 1.0f
        v.scaleY = 1.0f
        animationEnd.invoke()

        val sv = bubbleView
        sv.refreshVisibleItems()

        onFinished.invoke()
        return Unit
    }
}
