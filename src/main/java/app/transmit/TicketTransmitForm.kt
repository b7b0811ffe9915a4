package app.transmit

import app.model6.ColorRef
import app.model6.StringValue
import app.model6.TicketButton
import app.sessions.SeatingInfo
import app.tickets2.ActionFunction
import app.tickets2.EventAdapter
import app.viewstate.ActionLink
import ticket.transmit.TicketTransmitContent

/** The ticket transmit screen's email form, with its success popup once the ticket is sent. */
data class TicketTransmitForm(
    val title: StringValue,
    val subtitle: StringValue,
    val description: StringValue,
    val knowMore: StringValue,
    val knowMoreColor: ColorRef,
    val codeTitle: StringValue,
    val codeTitleColor: ColorRef,
    val codeHint: StringValue,
    val codeValue: StringValue,
    val codeValueColor: ColorRef,
    val validateButton: TicketButton,
    val successPopup: TransmitSuccessPopup?,
    val ticketName: StringValue,
    val birthDate: ActionLink?,
    val holderName: StringValue,
    val session: StringValue,
    val date: StringValue,
    val seatingInfo: SeatingInfo,
    val beneficiaryLabel: StringValue?,
    val _onEmailChanged: EventAdapter,
) : TicketTransmitContent

/** Shown once the ticket went to [email]; isLoading while the code is fetched. */
data class TransmitSuccessPopup(
    val title: String,
    val description: CharSequence,
    val emailLabel: String,
    val email: String,
    val copyLabel: String,
    val copiedLabel: String,
    val isLoading: Boolean,
    val closeLabel: String,
    val onClose: ActionFunction,
)

/** The server refused the email as malformed. */
object InvalidCodeError
