/*
 * Packs a receiver and an integer code into a Runnable; when it runs, the code picks one call to
 * make on the receiver, cast to the type that call needs.
 */
package app.dispatch

import com.google.android.material.motion.MaterialBackOrchestrator
import app.bubble.ResetViewAction
import app.bubble.ViewFlyToOverlayAction

class TaskRunner(@JvmField val receiver: Any?, @JvmField val taskType: Int) : Runnable {

    override fun run() {
        // Codes other than 2, 20, 23 and 25 do nothing, and a receiver of another type makes the
        // cast throw.
        when (taskType) {
            2 -> (receiver as androidx.fragment.app.FragmentActivity).invalidateMenu()
            20 -> (receiver as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            23 -> (receiver as ViewFlyToOverlayAction).invoke()
            25 -> (receiver as ResetViewAction).invoke()
        }
    }
}
