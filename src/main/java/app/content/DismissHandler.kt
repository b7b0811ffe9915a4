/*
 * Dismiss listener whose kind picks one reaction. Kinds 0 and 1 call target as a no-argument
 * function, and kind 2 finishes the target TransparentDialogActivity. Any other kind fades the
 * widget's root view out over 200 ms, then runs a TaskRunnable built from the decor view and the
 * widget.
 */
package app.content

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import app.ui.TaskRunnable
import com.galvimex.dradato.ui.base.TransparentDialogActivity

/**
 * Reacts to a dialog being dismissed.
 *
 * @param kind selects which reaction [onDismiss] runs
 */
class DismissHandler(
    private val target: Any,
    private val kind: Int,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        when (kind) {
            0 -> (target as () -> Any?).invoke()
            1 -> (target as () -> Any?).invoke()
            2 -> {
                // Each branch casts target with as, so a kind paired with the wrong target type
                // throws ClassCastException.
                val owner = target as TransparentDialogActivity
                owner.finish()
            }
            else -> {
                val widget = target as com.bumptech.glide.ShoppingProductController
                val activity = app.ui.text.ViewTextHelpers.unwrapActivity(widget.context)
                // If the widget's context unwraps to no activity, nothing fades and the end action
                // never runs.
                if (activity != null) {
                    val decor = activity.window.decorView as ViewGroup
                    val overlayView = widget.rootView
                    // Fade the overlay out before the end action runs
                    overlayView?.animate()
                        ?.alpha(0f)
                        ?.setDuration(200)
                        ?.withEndAction(TaskRunnable(0, decor, widget))
                        ?.start()
                }
            }
        }
    }
}
