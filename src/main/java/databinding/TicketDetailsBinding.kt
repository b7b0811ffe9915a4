/*
 * Gives the ticket details screen its code image, timer, holder texts, seating and court views,
 * each looked up by id under the root when the binding is built, in declaration order. Callers get
 * one from inflate or from bind on a view inflated elsewhere.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.tickets.details.ui.TicketDetailsTimerView
import com.galvimex.dradato.ui.tickets.views.SeatingContainerView

/** Binding of layout/ticket_details: its views by id. */
class TicketDetailsBinding private constructor(root: View) : RootBinding(root) {
    val qrCodeBackground: View = root.findViewById(R.id.qrCodeBackground)
    val qrCode: ImageView = root.findViewById(R.id.qrCode)
    val timer: TicketDetailsTimerView = root.findViewById(R.id.timer)
    val tag: TextView = root.findViewById(R.id.tag)
    val identity: TextView = root.findViewById(R.id.identity)
    val birthday: TextView = root.findViewById(R.id.birthday)
    /**
     * The label and value blocks are sub-layouts: the view found under this id is handed to
     * LabelValueBinding.bind, and the texts inside are reached through that nested binding rather
     * than through this one.
     */
    val gatesInfoContainer: LabelValueBinding = LabelValueBinding.bind(root.findViewById(R.id.gatesInfoContainer))
    val gatesTimeContainer: LabelValueBinding = LabelValueBinding.bind(root.findViewById(R.id.gatesTimeContainer))
    val partner1: ImageView = root.findViewById(R.id.partner1)
    val partner2: ImageView = root.findViewById(R.id.partner2)
    val orderBlock: LabelValueBinding = LabelValueBinding.bind(root.findViewById(R.id.orderBlock))
    val ticketIdBlock: LabelValueBinding = LabelValueBinding.bind(root.findViewById(R.id.ticketIdBlock))
    val barcodeIdBlock: LabelValueBinding = LabelValueBinding.bind(root.findViewById(R.id.barcodeIdBlock))
    val ticketAmountBlock: LabelValueBinding = LabelValueBinding.bind(root.findViewById(R.id.ticketAmountBlock))
    val buyerIdentityBlock: LabelValueBinding = LabelValueBinding.bind(root.findViewById(R.id.buyerIdentityBlock))
    val seatingInfo: SeatingContainerView = root.findViewById(R.id.seatingInfo)
    val courtName: TextView = root.findViewById(R.id.courtName)
    val accessTime: TextView = root.findViewById(R.id.accessTime)
    val accessValue: TextView = root.findViewById(R.id.accessValue)

    companion object {
        fun bind(view: View) = TicketDetailsBinding(view)

        // With parent null and attachToParent false by default, the layout comes back detached,
        // and LayoutInflater builds no layout params for its root from the XML.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.ticket_details, parent, attachToParent))
    }
}
