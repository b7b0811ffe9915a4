package app.sessions

import app.model6.ColorSpec
import app.model6.OptionalText
import app.model6.TicketAction
import app.ticket.TicketStatus

/** One ticket page of the details screen, as [ticket.details.TicketDetailsItem] binds it. */
data class TicketDetailsUi(
    val id: String,
    /** Null hides the code's card. */
    val qrCodeUrl: String?,
    val backgroundColor: ColorSpec,
    val strokeColor: ColorSpec,
    val notAssignedTitle: OptionalText?,
    val notAssignedBody: OptionalText?,
    val tag: OptionalText?,
    val upgradeInfo: ClickableIconUi,
    val identity: OptionalText,
    val buyerIdentityColor: ColorSpec,
    val birthday: OptionalText?,
    val transitionInProgress: OptionalText?,
    val assign: TicketButton?,
    val transmit: TicketButton?,
    val gatesInfo: LabelValue,
    val gatesTimeInfo: LabelValue,
    val showAnimatedStroke: Boolean,
    val courtName: OptionalText,
    val accessTime: OptionalText?,
    val accessValue: OptionalText?,
    val seatingInfo: SeatingInfo?,
    val partner1: TicketAction,
    val partner2: TicketAction,
    val orderInfo: LabelValue,
    val ticketIdInfo: LabelValue,
    val barcodeIdInfo: LabelValue,
    val ticketAmountInfo: LabelValue,
    val buyerIdentityInfo: LabelValue,
    /** The ticket's status, as the page's tracking reports it. */
    val status: TicketStatus,
    /** Called with [id] when the page is selected. */
    val onSelected: (String) -> Unit,
)
