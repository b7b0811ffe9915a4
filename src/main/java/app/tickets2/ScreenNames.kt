package app.tickets2

import app.adapter.AdapterItem
import app.ticket.SceneMeta
import app.ticket.TicketConfigEntity
import app.ticket.TicketDateEntity

// The tickets screens' names for the fields of their states and of the stored config.

/** The cells the calendar shows while it has no days to show. */
@Suppress("UNCHECKED_CAST")
internal val CalendarLoadingState.items: List<AdapterItem> get() = stateCells as List<AdapterItem>

/** A calendar day's date; the calendar data holds its days star-projected, as TicketDateEntity. */
internal val Any?.timestamp: Long get() = (this as TicketDateEntity).date

/** A calendar day's status (past, active, future); the calendar data holds its days as TicketDateEntity. */
internal val Any?.status: SceneMeta get() = (this as TicketDateEntity).dateStatus

internal val TicketConfigEntity.calendarEmptyTitle: String? get() = ticketsListEmptyViewTitle
internal val TicketConfigEntity.calendarEmptySubtitle: String? get() = ticketsListEmptyViewSubtitle
internal val TicketConfigEntity.calendarEmptyText: CharSequence get() = ticketsListEmptyViewText1
internal val TicketConfigEntity.calendarEmptyDetails: CharSequence get() = ticketsListEmptyViewText2
internal val TicketConfigEntity.calendarEmptyButtonLabel: String? get() = ticketImportButtonLabel
internal val TicketConfigEntity.calendarEmptyLinkLabel: String? get() = ticketsListTicketingWebsiteButtonLabel
internal val TicketConfigEntity.calendarEmptyLinkTarget: String? get() = ticketsListTicketingWebsiteButtonUrl

internal val TicketConfigEntity.importTitle: String? get() = ticketImportTitle
internal val TicketConfigEntity.importSubtitle: String? get() = ticketImportSubtitle
internal val TicketConfigEntity.importDescription: CharSequence get() = ticketImportExplanatoryText
internal val TicketConfigEntity.importCodeTitle: String? get() = ticketImportCodeUsageText
internal val TicketConfigEntity.importCodeHint: String? get() = ticketImportCodeEntryFieldPlaceholder
internal val TicketConfigEntity.importValidateLabel: String? get() = ticketImportValidationButton
internal val TicketConfigEntity.importSuccessTitle: String? get() = ticketImportSuccessPopinTitle
internal val TicketConfigEntity.importSuccessPrimaryLabel: String? get() = ticketImportSuccessPopinViewTicketsButtonLabel
internal val TicketConfigEntity.importSuccessSecondaryLabel: String? get() = ticketImportSuccessPopinImportTicketsButtonLabel

/** The import screen's config load. */
internal val app.config.TicketImportState.scene: app.model6.Scene<*> get() = ticketConfigScene

/** The import screen's code check: idle, running, refused or accepted. */
internal val app.config.TicketImportState.submitMode: app.model6.FormatKind get() = validateState

/** An accepted code's message from the server. */
internal val app.model6.SubmitMode.message: Any? get() = result

/** This spacing with the sides given changed (left and right are start and end). */
internal fun app.decoration.SpaceItemDecoration.copy(left: Int = start, top: Int = this.top, right: Int = end, bottom: Int = this.bottom) =
    app.decoration.SpaceItemDecoration(top, bottom, left, right)
