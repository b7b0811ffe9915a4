/*
 * Opens player details for countSource's id through DeepLinkRouter; the view argument is ignored
 * and both kind branches do the same.
 */
package ui.cell

import android.content.Context
import android.view.View
import analytics.DeepLinkRouter
import app.schedule2.Player

class ContextLongAction(
    val context: Context?,
    val countSource: Player?,
    val kind: Int
) : (View?) -> Unit {
    override fun invoke(p1: View?) {
        when (kind) {
            0 -> {
                // A null countSource or id passes a null pid, while a null context throws at the
                // !!.
                val pid = countSource?.id?.toLong()
                DeepLinkRouter.openPlayerDetails(context!!, pid)
            }

            else -> {
                val pid = countSource?.id?.toLong()
                DeepLinkRouter.openPlayerDetails(context!!, pid)
            }
        }
    }
}
