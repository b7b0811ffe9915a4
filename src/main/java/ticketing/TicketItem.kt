package ticketing

import java.util.Date

/** One ticket of a session: its codes, its holder, its seat and its access to the stadium. */
data class TicketItem(
    val id: String,
    val name: String,
    val code: String,
    val barcode: String,
    val ticketNumber: String,
    val orderNumber: String,
    val price: Double,
    val notes: String?,
    val isReserved: Boolean,
    // Holder
    val civility: String?,
    val firstName: String?,
    val middleName: String?,
    val lastName: String?,
    val birthDate: Date?,
    val isHolder: Boolean,
    val isBeneficiaryRequired: Boolean,
    // Seat and access
    val zone: String,
    val area: TicketField,
    val row: TicketField,
    val seat: TicketField,
    val seatNumber: String?,
    val seatingNote: String,
    val gates: List<String>,
    val entryGate: String?,
    val entryTime: String?,
    val stadiumAccessTime: Long,
    /** The session the ticket is for. */
    val sessionId: String,
) {
    /** [id] and [orderNumber] under the names the list and transmit screens read. */
    val ticketId: String get() = id
    val orderId: String get() = orderNumber
}
