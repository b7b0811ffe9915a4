/*
 * Immutable model of a single ticket, linked to its session through sessionId, with optional
 * spectator, seating, pricing, access and transmission details.
 */
package app.ticket

/**
 * The three seating slots are separate nullable fields rather than a list, so each one may be
 * missing on its own.
 */
data class TicketEntity(
    val id: String,
    val sessionId: String,
    val status: TicketStatus,
    val spectator: Spectator?,
    val court: String?,
    val color: String?,
    val qrCode: String?,
    val upgrade: Boolean,
    val operationTag: String?,
    val gates: List<String>?,
    val order: Order?,
    val price: Double?,
    val seating1: Seating?,
    val seating2: Seating?,
    val seating3: Seating?,
    val courtAccessTime: Long?,
    val courtAccessTimeLabel: String?,
    val courtAccess: String?,
    val category: String?,
    val stadiumAccessTime: Long?,
    val displayPrice: Boolean,
    val transmitInProgress: Boolean,
    val holderIsBuyer: Boolean,
    val isAssignable: Boolean,
    val isTransmittable: Boolean,
    val isBirthDateMandatory: Boolean,
    val transmissionInfo: TransmissionInfo?
)
