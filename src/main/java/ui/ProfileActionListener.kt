/*
 * Sends a click to the presenter's loadMatches with a destination chosen by the type code: 0 gives
 * Credentials, 1 gives ContactDialog, and any other value gives Options.
 */
package ui

import analytics.ContactDialog
import analytics.Credentials
import analytics.Options
import android.view.View

class ProfileActionListener(val fragment: ProfileFragment, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> fragment.presenter.loadMatches(Credentials())
            1 -> fragment.presenter.loadMatches(ContactDialog())
            else -> fragment.presenter.loadMatches(Options())
        }
    }
}
