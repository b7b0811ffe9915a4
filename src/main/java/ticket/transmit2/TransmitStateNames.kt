package ticket.transmit2

import app.adapter.AdapterItem
import app.model6.TicketButton
import app.transmit.TicketTransmitForm
import ticket.transmit.ListCellsState
import ticket.transmit.TicketTransmitUIState

// The transmit screen's names for what its store's state stream holds (a TicketTransmitUIState).

private val Any?.form: TicketTransmitForm? get() = (this as TicketTransmitUIState).content as? TicketTransmitForm

/** The loader or error cells; none while the form shows. */
internal val Any?.cells: List<AdapterItem> get() = ((this as TicketTransmitUIState).content as? ListCellsState)?.cells.orEmpty()
internal val Any?.codeTitle: CharSequence? get() = form?.codeTitle?.value
internal val Any?.codeValue: String get() = form?.codeValue?.value?.toString().orEmpty()
internal val Any?.ctaLabel: TicketButton? get() = form?.validateButton
internal val Any?.ctaEnabled: Boolean get() = form?.validateButton?.enabled ?: false
