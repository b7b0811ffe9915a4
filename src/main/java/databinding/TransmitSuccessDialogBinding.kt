/*
 * Gives the transmit success dialog its title, description, code text and submit button, each
 * looked up by id under the root when the binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.galvimex.androlandgarros.R

/** Binding of layout/transmit_success_dialog: its views by id. */
class TransmitSuccessDialogBinding private constructor(root: View) : RootBinding(root) {
    val title: TextView = root.findViewById(R.id.title)
    val description: TextView = root.findViewById(R.id.description)
    val codeText: TextView = root.findViewById(R.id.codeText)
    val submit: Button = root.findViewById(R.id.submit)

    companion object {
        fun bind(view: View) = TransmitSuccessDialogBinding(view)

        // bind searches the view that inflate returns, which is the parent itself when
        // attachToParent is true.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.transmit_success_dialog, parent, attachToParent))
    }
}
