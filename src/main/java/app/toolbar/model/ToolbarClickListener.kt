/*
 * Click listener that runs the captured action first, then, using the toolbar's context rather
 * than the clicked view's, opens settings for kind 0 or the tickets screen for any other kind.
 */
package app.toolbar.model

import android.content.Intent
import android.view.View
import analytics.DeepLinkRouter
import com.galvimex.dradato.ui.settings.SettingsActivity
import com.galvimex.dradato.ui.views.toolbar.RgToolbar

class ToolbarClickListener(
    private val action: () -> Unit,
    private val toolbar: RgToolbar,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val ctx = toolbar.context
        action.invoke()
        when(kind) {
            0 -> { ctx.startActivity(Intent(ctx, SettingsActivity::class.java)) }
            else -> { DeepLinkRouter.openTickets(ctx, false) }
        }
    }
}
