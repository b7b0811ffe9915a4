package ticket.transmit2

import android.text.TextUtils
import app.adapter.AdapterItem
import app.model6.ColorSpec
import app.model6.TicketButton
import app.sessions.SeatingInfo
import app.tickets2.ActionFunction
import app.transmit.TicketTransmitForm
import ticket.transmit.ListCellsState
import ticket.transmit.TicketTransmitUIState

// The transmit screen's names for what its store's state stream holds (a TicketTransmitUIState).

private val Any?.form: TicketTransmitForm? get() = (this as TicketTransmitUIState).content as? TicketTransmitForm

/** The loader or error cells; none while the form shows. */
internal val Any?.cells: List<AdapterItem> get() = ((this as TicketTransmitUIState).content as? ListCellsState)?.cells.orEmpty()
internal val Any?.title: CharSequence? get() = form?.title?.value
internal val Any?.subtitle: CharSequence? get() = form?.subtitle?.value
/** The description, then its know-more link (a tap sends KnowMoreEvent). */
internal val Any?.description: CharSequence? get() = form?.run { TextUtils.concat(description.value, " ", knowMore.value) }
internal val Any?.linkColor: ColorSpec? get() = form?.knowMoreColor
/** The ticket sent: its name, holder (none before it is assigned), session and date, a line each. */
internal val Any?.ticket: CharSequence? get() = form?.run { listOf(ticketName, holderName, session, date).map { it.value }.filter { it.isNotEmpty() }.joinToString("\n") }
internal val Any?.seating: SeatingInfo? get() = form?.seatingInfo
/** Sends CopyClickedEvent once the ticket is sent (the success popup's Copy). */
internal val Any?.onCopy: ActionFunction? get() = form?.successPopup?.onClose
internal val Any?.codeTitle: CharSequence? get() = form?.codeTitle?.value
internal val Any?.codeValue: String get() = form?.codeValue?.value?.toString().orEmpty()
internal val Any?.ctaLabel: TicketButton? get() = form?.validateButton
internal val Any?.ctaEnabled: Boolean get() = form?.validateButton?.enabled ?: false
