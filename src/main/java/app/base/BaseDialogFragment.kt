package app.base

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatDialogFragment
import app.flow.sendResultAndUnregister

/**
 * Base of the app's popups (ticket transmit and import success, transmission in progress, paragraph):
 * each inflates its own layout in onCreateView and reads its texts from its arguments.
 */
open class BaseDialogFragment : AppCompatDialogFragment() {
    /**
     * A popup closed on screen tells the screen that showed it, through its "REQUEST_CODE_DISMISS"
     * listener; one closed with its screen (no longer resumed) tells nothing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        val closedOnScreen = isResumed
        super.onDismiss(dialog)
        if (closedOnScreen) sendResultAndUnregister("REQUEST_CODE_DISMISS")
    }
}
