/*
 * Lets the keyboard's Done action submit a ticket code form. On IME_ACTION_DONE it hides the
 * keyboard from the edited view, clicks the form's validate button and returns true to consume the
 * action; any other action returns false, so default handling proceeds. kind decides how binding
 * is cast, TicketImportBinding for 0 and TicketImportInputBinding otherwise, so a kind that
 * disagrees with the binding passed throws ClassCastException on the first Done action.
 */
package app.tickets3

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.core.ViewUtils
import app.ui.binding.TicketImportBinding
import app.ui.binding.TicketImportInputBinding

class SubmitOnEnterListener(
    val binding: androidx.viewbinding.ViewBinding,
    val kind: Int
) : TextView.OnEditorActionListener {
    /** The transmit screen's form: its binding is the kind-1 one. */
    constructor(binding: TicketImportInputBinding) : this(binding, 1)

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
                val binding = binding as TicketImportBinding
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ViewUtils.hideKeyboard(v!!)
                    binding.validate.performClick()
                    return true
                }
                return false
            }

            else -> {
                val binding = binding as TicketImportInputBinding
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ViewUtils.hideKeyboard(v!!)
                    binding.validate.performClick()
                    return true
                }
                return false
            }
        }
    }
}
