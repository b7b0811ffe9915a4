/*
 * Cancels the stored dialog for kind 0. Every other kind casts the target to
 * GamingFantasyDetailsActivity and finishes it, closing that screen when the dialog is cancelled.
 */
package app.dradato.listeners

import android.content.DialogInterface
import com.galvimex.dradato.ui.main.fantasy.GamingFantasyDetailsActivity

/** Cancel listener whose behaviour is chosen by [kind]. */
class DialogCancelListener(
    val target: Any,
    val kind: Int
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        when (kind) {
            0 -> (target as DialogInterface).cancel()
            else -> {
                val activity = target as GamingFantasyDetailsActivity
                activity.finish()
            }
        }
    }
}
