/*
 * Gives the know more dialog its title, body, action button and close button, each looked up by id
 * under the root when the binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.galvimex.androlandgarros.R

/** Binding of layout/know_more_dialog: its views by id. */
class KnowMoreDialogBinding private constructor(root: View) : RootBinding(root) {
    val title: TextView = root.findViewById(R.id.title)
    val body: TextView = root.findViewById(R.id.body)
    val button: Button = root.findViewById(R.id.button)
    val closeButton: Button = root.findViewById(R.id.closeButton)

    companion object {
        fun bind(view: View) = KnowMoreDialogBinding(view)

        // With attachToParent true, LayoutInflater returns parent rather than the new layout, so
        // the binding's root is then the parent.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.know_more_dialog, parent, attachToParent))
    }
}
