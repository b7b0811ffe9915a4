/*
 * Looks up the resale dialog's views once, when the binding is built from an inflated or given
 * root, and exposes them as fields.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.galvimex.androlandgarros.R

/** Binding of layout/dialog_ticket_resale: its views by id. */
class DialogTicketResaleBinding private constructor(root: View) : RootBinding(root) {
    val titleText: TextView = root.findViewById(R.id.titleText)
    val message1Text: TextView = root.findViewById(R.id.message1Text)
    val message2Text: TextView = root.findViewById(R.id.message2Text)
    /**
     * confirmButton is typed as a plain View, with its label in confirmButtonText, while
     * cancelButton is a Button.
     */
    val confirmButton: View = root.findViewById(R.id.confirmButton)
    val confirmButtonText: TextView = root.findViewById(R.id.confirmButtonText)
    val cancelButton: Button = root.findViewById(R.id.cancelButton)

    companion object {
        fun bind(view: View) = DialogTicketResaleBinding(view)

        // With the defaults, the layout is inflated detached, and bind then reads its views from
        // the new root.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.dialog_ticket_resale, parent, attachToParent))
    }
}
