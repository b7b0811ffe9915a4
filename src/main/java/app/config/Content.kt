/*
 * Describes the ticket import screen's content as one immutable value: its texts and colors, the
 * validate button, an optional success popup, and two callbacks.
 */
package app.config

import app.model6.StringValue
import app.model6.OptionalText
import app.model6.ColorRef
import app.model6.TicketButton
import app.tickets2.EventAdapter
import app.tickets2.ActionFunction

/**
 * Implements ImportCellsState, so it can be the content of TicketImportUiState, as
 * RefreshableState can.
 */
internal data class TicketContent(
    val title: StringValue,
    val subtitle: StringValue,
    val description: StringValue,
    val codeTitle: OptionalText,
    val codeTitleColor: ColorRef,
    val codeHint: StringValue,
    val codeValue: StringValue,
    val codeValueColor: ColorRef,
    val validateButton: TicketButton,
    val successPopup: SuccessPopup?,
    val _onCodeChanged: EventAdapter,
    val _onSuccessPopupClosed: ActionFunction,
) : ImportCellsState
