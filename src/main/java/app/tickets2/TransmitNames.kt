/*
 * Gives the transmit screen's code its own names for fields of the stored config, ticket and
 * session. Each is a get-only internal extension that reads the matching entity property on every
 * access, so nothing is copied or cached and a changed entity shows through at once.
 */
package app.tickets2

import app.ticket.Spectator
import app.ticket.TicketConfigEntity
import app.ticket.TicketEntity
import app.ticket.TicketSessionEntity

// The transmit screen's names for the stored config, the ticket and its session.

internal val TicketConfigEntity.transmitTitle: String? get() = ticketTransmitTitle
/**
 * The subtitle, the description and the success text are declared non-null CharSequence, unlike
 * the nullable String getters around them, so callers need no null check on these three.
 */
internal val TicketConfigEntity.transmitSubtitle: CharSequence get() = ticketTransmitExplanatoryText1
internal val TicketConfigEntity.transmitDescription: CharSequence get() = ticketTransmitExplanatoryText2
internal val TicketConfigEntity.transmitLinkLabel: String? get() = ticketTransmitKnowMoreLinkLabel
/**
 * Getters with code in the name read email texts (this one the email-format error,
 * transmitCodeHint the email placeholder), since the form's code field is where the email is
 * typed.
 */
internal val TicketConfigEntity.transmitInvalidCodeMessage: String? get() = ticketTransmitEmailFormatError
internal val TicketConfigEntity.transmitErrorFallback: String? get() = ticketTransmitApiError
internal val TicketConfigEntity.transmitCodeTitle: String? get() = ticketTransmitUsageText
internal val TicketConfigEntity.transmitCodeHint: String? get() = ticketTransmitEmailEntryPlaceholder
internal val TicketConfigEntity.transmitValidateLabel: String? get() = ticketTransmitValidationButton
/**
 * The popup getters are nullable Strings, while TransmitSuccessPopup takes non-null Strings, so
 * whoever builds the popup has to supply a fallback for each.
 */
internal val TicketConfigEntity.transmitSuccessTitle: String? get() = ticketTransmitSuccessPopinTitle
internal val TicketConfigEntity.transmitSuccessText: CharSequence get() = ticketTransmitSuccessPopinBody
internal val TicketConfigEntity.transmitSuccessEmailLabel: String? get() = ticketTransmitCodeLabel
internal val TicketConfigEntity.transmitSuccessPrimaryLabel: String? get() = ticketTransmitCopyButtonLabel
internal val TicketConfigEntity.transmitSuccessSecondaryLabel: String? get() = ticketTransmitCopiedCodeLabel
internal val TicketConfigEntity.transmitSuccessFooter: String? get() = ticketTransmitSuccessPopinButton
internal val TicketConfigEntity.seatLinkLabel: String? get() = ticketBeneficiaryBirthDateLabel
internal val TicketConfigEntity.transferableLabel: String? get() = ticketDetailsBuyerLabel

/**
 * Both may be null when the stored ticket has no category or no spectator.
 */
internal val TicketEntity.title: String? get() = category
internal val TicketEntity.details: Spectator? get() = spectator
/** The beneficiary differs from the buyer, so the ticket shows whom it goes to. */
internal val TicketEntity.transferable: Boolean get() = !holderIsBuyer

/**
 * A session's venue is its label, the same property that the list's sessionName reads.
 */
internal val TicketSessionEntity.venue: String? get() = label
