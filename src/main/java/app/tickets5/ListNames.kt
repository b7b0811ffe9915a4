/*
 * Gives the per-day ticket list its own names for fields of the stored config, sessions and
 * tickets. Each internal getter reads the entity property on every access, with no copy kept. The
 * config texts are nullable Strings, except the introduction, which is a non-null CharSequence.
 */
package app.tickets5

import app.ticket.TicketConfigEntity
import app.ticket.TicketEntity
import app.ticket.TicketSessionEntity

// The ticket list's names for the fields of the stored tickets and their config.

internal val TicketConfigEntity.importLinkText: String? get() = ticketsListKnowMoreLinkLabel
internal val TicketConfigEntity.importTitle: CharSequence get() = ticketsListIntroductoryText
/**
 * A wording for one ticket and one for several. The session's ticketCount below is nullable, so
 * there may be no count to choose by.
 */
internal val TicketConfigEntity.ticketLabel: String? get() = ticketsCountLabelSingleTicket
internal val TicketConfigEntity.ticketsLabel: String? get() = ticketsCountLabelMultipleTickets
internal val TicketConfigEntity.quotaExceededTitle: String? get() = ticketsListSessionTicketQuotaExceededMessageTitle
/**
 * The three status labels read the scanned, transmission-in-progress and not-assigned texts, in
 * that order.
 */
internal val TicketConfigEntity.bookedStatusLabel: String? get() = ticketsListScannedTicketStatusLabel
internal val TicketConfigEntity.attributedStatusLabel: String? get() = ticketsListTransmissionInProgressStatusLabel
internal val TicketConfigEntity.expiredStatusLabel: String? get() = ticketsListNotAssignedStatusLabel
internal val TicketConfigEntity.openingTimeFormat: String? get() = ticketsListAccessGateOpeningTimeLabel
/**
 * The gate labels also come as a single and a multiple form, to match the size of the ticket's
 * accessGates.
 */
internal val TicketConfigEntity.accessGateLabel: String? get() = ticketsListAccessSingleGateLabel
internal val TicketConfigEntity.accessGatesLabel: String? get() = ticketsListAccessMultipleGatesLabel

/**
 * quotaOverflow and quotaDescription pair the session's exceeded flag with its own message, while
 * quotaExceededTitle above comes from the config.
 */
internal val TicketSessionEntity.quotaOverflow: Boolean get() = isQuotaExceeded
internal val TicketSessionEntity.ticketCount: Int? get() = count
internal val TicketSessionEntity.sessionName: String? get() = label
internal val TicketSessionEntity.quotaDescription: String? get() = quotaExceededMessage

/**
 * Null and an empty list are distinct cases here.
 */
internal val TicketEntity.accessGates: List<String>? get() = gates
internal val TicketEntity.courtName: String? get() = court
/** When the stadium's gates open. */
internal val TicketEntity.openingDate: Long? get() = stadiumAccessTime
