/*
 * Shows a non-cancellable dialog after tickets are imported; its texts come from the fragment
 * arguments, and its two click targets close it through PopupButtonClickListener. onCreateView
 * inflates the layout and assembles the binding from six required children, throwing with the
 * first missing view's name. The binding is kept in a field so that onViewCreated, which must run
 * after it, can fill and wire the views.
 */
package app.tickets3

import app.ui.text.findChildViewById
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.n4
import app.base.BaseDialogFragment
import com.brightcove.player.R as BrightcoveR
import com.galvimex.androlandgarros.R

class TicketImportSuccessPopup : BaseDialogFragment() {
    var binding: n4? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // With a null parent, layout_ attributes on the layout's root are not applied.
        val view = inflater.inflate(R.layout.fragment_ticket_import_success_popup, null, false)
        val root = view as LinearLayout
        var missingId = R.id.description
        val description = findChildViewById(R.id.description, view) as TextView?
        if (description != null) {
            missingId = R.id.importOtherTickets
            val importOtherTickets = findChildViewById(R.id.importOtherTickets, view) as LinearLayout?
            if (importOtherTickets != null) {
                missingId = R.id.importOtherTicketsLabel
                val importOtherTicketsLabel = findChildViewById(R.id.importOtherTicketsLabel, view) as TextView?
                if (importOtherTicketsLabel != null) {
                    missingId = BrightcoveR.id.title
                    val title = findChildViewById(BrightcoveR.id.title, view) as TextView?
                    if (title != null) {
                        missingId = R.id.title_separator
                        val titleSeparator = findChildViewById(R.id.title_separator, view)
                        if (titleSeparator != null) {
                            missingId = R.id.viewMyTickets
                            val viewMyTickets = findChildViewById(R.id.viewMyTickets, view) as Button?
                            if (viewMyTickets != null) {
                                binding = n4(
                                    root, description, importOtherTickets, importOtherTicketsLabel,
                                    title, titleSeparator, viewMyTickets
                                )
                                // With isCancelable false, back presses and outside taps do not
                                // close the dialog, so only the two click targets wired in
                                // onViewCreated dismiss it.
                                isCancelable = false
                                return binding!!.b as LinearLayout
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * A missing arguments bundle or key gives null, which leaves the view with empty text. The
     * paragraph is read as a CharSequence, so styled text passed in keeps its spans. The binding's
     * Button gets kind 0 and its LinearLayout gets kind 1, which sends the view-tickets result and
     * the import-more result respectively.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.g as TextView).text = arguments?.getString("EXTRA_TITLE")
        (binding!!.d as TextView).text = arguments?.getCharSequence("EXTRA_PARAGRAPH")
        (binding!!.h as Button).text = arguments?.getString("EXTRA_VIEW_TICKETS_LABEL")
        (binding!!.f as TextView).text = arguments?.getString("EXTRA_IMPORT_MORE_LABEL")

        (binding!!.h as Button).setOnClickListener(PopupButtonClickListener(this, 0))
        (binding!!.e as LinearLayout).setOnClickListener(PopupButtonClickListener(this, 1))
    }
}
