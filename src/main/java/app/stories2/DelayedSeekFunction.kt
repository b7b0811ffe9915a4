/*
 * Deferred callback that dismisses the feed view's session at the position it was created with.
 */
package app.stories2

import kotlin.jvm.internal.Lambda

internal class DelayedSeekFunction(
    private val owner: StoryFeedView,
    private val position: Long
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        owner.dismissSession(position)
    }
}
