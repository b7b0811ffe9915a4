/*
 * Closes the ticket-import success popup from one of its two click targets: kind 0 sends the
 * result key "REQUEST_CODE_VIEW_TICKETS" and any other kind sends "REQUEST_CODE_IMPORT_MORE", in
 * both cases before the popup is dismissed.
 */
package app.tickets3

import android.view.View
import app.flow.sendResultAndUnregister

class PopupButtonClickListener(
    val popup: TicketImportSuccessPopup,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                popup.sendResultAndUnregister("REQUEST_CODE_VIEW_TICKETS")
                popup.dismiss()
            }

            else -> {
                popup.sendResultAndUnregister("REQUEST_CODE_IMPORT_MORE")
                popup.dismiss()
            }
        }
    }
}
