/*
 * Shows a dialog whose title, paragraph, button labels and website link all come from fragment
 * arguments. onCreateView inflates the layout, checks every required child and stores them in
 * binding, or throws naming the first one missing; onViewCreated relies on that binding to fill
 * the texts and attach DialogClickListeners, so it must follow a successful onCreateView. The
 * website button gets listener type 0, which dismisses and opens the URL; the OK button gets type
 * 1, which only dismisses.
 */
package ticket.transmit2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import base.BaseDialogFragment
import com.galvimex.androlandgarros.R
import form.HeaderBinding
import app.ui.text.ViewTextHelpers

class TransmissionInProgressDialog : BaseDialogFragment() {
    /**
     * Null until onCreateView has found every required view; onViewCreated dereferences it with
     * !!.
     */
    var binding: HeaderBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with no parent, and the inflated root itself is what gets returned.
        val view = inflater.inflate(R.layout.fragment_ticket_details_transmission_in_progress_dialog, null, false)
        // Tracks the view currently looked up, to report it when it is missing
        var id = R.id.body
        // Each step sets id before its lookup, so the exception below names the view that failed;
        // the order is body, content, okButton, openWebsiteButton, openWebsiteLabel, title.
        val body = ViewTextHelpers.findChildViewById(R.id.body, view) as TextView?
        if (body != null) {
            // The layout's root view must be a LinearLayout, or this cast throws.
            val root = view as LinearLayout
            id = R.id.content
            // content is only checked for presence; it is not passed to the binding.
            if ((ViewTextHelpers.findChildViewById(R.id.content, view) as LinearLayout?) != null) {
                id = R.id.okButton
                val okButton = ViewTextHelpers.findChildViewById(R.id.okButton, view) as TextView?
                if (okButton != null) {
                    id = R.id.openWebsiteButton
                    val openWebsiteButton =
                        ViewTextHelpers.findChildViewById(R.id.openWebsiteButton, view) as LinearLayoutCompat?
                    if (openWebsiteButton != null) {
                        id = R.id.openWebsiteLabel
                        val openWebsiteLabel =
                            ViewTextHelpers.findChildViewById(R.id.openWebsiteLabel, view) as TextView?
                        if (openWebsiteLabel != null) {
                            // The title ID is taken from another package's R class, so the
                            // layout's title view must carry that ID.
                            id = com.brightcove.player.R.id.title
                            val title =
                                ViewTextHelpers.findChildViewById(com.brightcove.player.R.id.title, view) as TextView?
                            if (title != null) {
                                binding = HeaderBinding(
                                    root,
                                    body,
                                    okButton,
                                    openWebsiteButton,
                                    openWebsiteLabel,
                                    title,
                                    6
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then holds that view's ID, which is turned
        // into its resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments leave the texts null; the paragraph is read as a CharSequence, so any
        // styled text the caller put in the bundle keeps its spans.
        binding!!.run {
            (title as TextView).text = arguments?.getString("EXTRA_TITLE")
            (body as TextView).text = arguments?.getCharSequence("EXTRA_PARAGRAPH")
            (okButton as TextView).text = arguments?.getString("EXTRA_CLOSE_LABEL")
            (openWebsiteLabel as TextView).text = arguments?.getString("EXTRA_WEBSITE_LABEL")
            (openWebsiteButton as LinearLayoutCompat).setOnClickListener(
                DialogClickListener(this@TransmissionInProgressDialog, 0)
            )
            (okButton as TextView).setOnClickListener(DialogClickListener(this@TransmissionInProgressDialog, 1))
        }
    }
}
