/*
 * An immutable ticket record that gathers price, barcode and QR data, gates, court and seating,
 * the spectator and order, and the flags for display, assignment and transmission.
 */
package app.timing

/**
 * Only id, sessionId and the Boolean flags are non-null, so any other field may be absent. gates
 * is an untyped list, so readers must check its element types.
 */
data class TicketDb(
    val id: String,
    val price: Double?,
    val barcode: String?,
    val category: String?,
    val gates: List<*>?,
    val court: String?,
    val color: String?,
    val spectator: Spectator?,
    val order: Order?,
    val qrCode: String?,
    val sessionId: String,
    val status: String?,
    val operationTag: String?,
    val upgrade: Boolean,
    val seating1: Seating?,
    val seating2: Seating?,
    val seating3: Seating?,
    val stadiumAccessTime: Long?,
    val courtAccessTime: Long?,
    val courtAccessTimeLabel: String?,
    val courtAccess: String?,
    val displayPrice: Boolean,
    val transmitInProgress: Boolean,
    val holderIsBuyer: Boolean,
    val isAssignable: Boolean,
    val isTransmittable: Boolean,
    val isBirthDateMandatory: Boolean,
    val transmissionInfo: TransmissionInfo?
)
