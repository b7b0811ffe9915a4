/*
 * Shows a full-width confirmation dialog that cannot be cancelled, whose OK button gets a
 * DialogDismissClickListener with action 0 and whose close icon gets one with action 1.
 * onCreateView inflates the layout, checks that all four views exist and keeps the close and OK
 * views in a TypedHolder. onViewCreated then reads them back, so it depends on onCreateView having
 * returned normally. The holder is dropped in onDestroyView.
 */
package account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.auth.DeferredAction
import app.dispatch.TypedHolder
import com.galvimex.androlandgarros.R
import views.ViewLookup

class ConfirmRemoveAccountDialog: DialogFragment() {
    private var binding: TypedHolder? = null
    @JvmField var deferredAction: DeferredAction? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_confirm_remove_account, container, false)
        // Every view of the layout must be present, otherwise the missing id is reported
        var missingId = R.id.close
        // missingId is moved forward before each lookup, so the thrown message names the first
        // absent view; if close exists but icon does not, it reports R.id.icon.
        val close = ViewLookup.findViewByIdRecursive(R.id.close, view) as ImageView?
        if (close != null) {
            missingId = R.id.icon
            if ((ViewLookup.findChildViewById(R.id.icon, view) as ImageView?) != null) {
                missingId = R.id.message
                if ((ViewLookup.findViewByIdRecursive(R.id.message, view) as TextView?) != null) {
                    missingId = R.id.ok
                    val ok = ViewLookup.findViewByIdRecursive(R.id.ok, view) as AppCompatButton?
                    if (ok != null) {
                        val root = view as ConstraintLayout
                        // close is stored as second and ok as third. onViewCreated reads the
                        // buttons back in that order.
                        binding = TypedHolder(root, 7, close, ok)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // With cancel turned off, back presses and outside taps do not dismiss the dialog, so only
        // its two buttons close it.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!!.third as AppCompatButton).setOnClickListener(DialogDismissClickListener(this, 0))
        (binding!!.second as ImageView).setOnClickListener(DialogDismissClickListener(this, 1))
    }
}
