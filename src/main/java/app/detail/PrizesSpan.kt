/*
 * Clickable text that opens the prizes dialog. The section's data must not be null. When the prize
 * body has entries, the dialog is shown with the popup title (empty if missing) and a copy of the
 * body. A null or empty body does nothing.
 */
package app.detail

import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.View
import app.gaming.model.GamingSection
import java.util.ArrayList

internal class PrizesSpan(val gamingInfo: GamingSection, val fragment: GamingFragment) : ClickableSpan() {

    override fun onClick(widget: View) {
        val data = gamingInfo.data!!
        val body = data.body
        if (!body.isNullOrEmpty()) {
            val dialog = GamingPrizesDialog().apply {
                arguments = Bundle().apply {
                    putString("EXTRA_PRIZE_TITLE", data.popupTitle ?: "")
                    putParcelableArrayList("EXTRA_PRIZE_LIST", ArrayList(body))
                }
            }
            dialog.show(fragment.childFragmentManager, GamingPrizesDialog::class.java.simpleName)
        }
    }
}
