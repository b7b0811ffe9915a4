package app.dispatch

import android.view.View
import com.telverio.androidsdk.internal.data.model.StoryOrChapterExitReason
import com.telverio.androidsdk.ui.BubbleTriggerView
import bubble.BubbleCallback
import state.StoryState
import story.StoryTracker

/**
 * Deferred task whose work is chosen by [kind]; [target], [arg] and [extra] are its inputs.
 */
class TaskRunner2(
    target: Any,
    kind: Int,
    arg: Any?,
    extra: Any?,
) : Runnable {
    @JvmField val kind: Int
    @JvmField val target: Any
    @JvmField val arg: Any?
    @JvmField val extra: Any?

    override fun run() {
        when (kind) {
            12 -> {
                val view: View = target as BubbleTriggerView
                val pending = arg as TaskRunner?
                val callback = extra as BubbleCallback
                view.removeCallbacks(pending)
                callback.invoke()
            }
            26 -> {
                val tracker = target as StoryTracker
                val state = arg as StoryState
                val reason = extra as StoryOrChapterExitReason
                tracker.exit(state, reason)
            }
        }
    }

    init {
        this.kind = kind
        this.target = target
        this.arg = arg
        this.extra = extra
    }
}
