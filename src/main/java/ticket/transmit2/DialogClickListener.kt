/*
 * Click handler for TransmissionInProgressDialog: type 0 dismisses and then opens the
 * EXTRA_WEBSITE_URL argument through ViewUtils.taskRunner; any other type only dismisses.
 */
package ticket.transmit2

import android.view.View
import app.core.ViewUtils

class DialogClickListener(
    val fragment: TransmissionInProgressDialog,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                fragment.dismiss()
                ViewUtils.taskRunner.openUrl(
                    fragment.requireContext(),
                    fragment.arguments?.getString("EXTRA_WEBSITE_URL")
                )
            }
            else -> fragment.dismiss()
        }
    }
}
