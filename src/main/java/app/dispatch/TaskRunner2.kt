/*
 * Runnable whose run acts only when kind is 12: it cancels a pending runnable on a
 * BubbleTriggerView, then calls the supplied callback. Any other kind makes run do nothing.
 */
package app.dispatch

import android.view.View
import com.telverio.androidsdk.ui.BubbleTriggerView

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
                @Suppress("UNCHECKED_CAST")
                val callback = extra as () -> Any
                // Removing the pending runnable first keeps it from firing after the callback has
                // already run.
                view.removeCallbacks(pending)
                callback.invoke()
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
