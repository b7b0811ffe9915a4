package api

import app.api.model.TransmissionResponse
import app.callbacks4.AppRepository
import app.core.awaitBody
import app.network.RequestBodies
import app.ticket2.TransmissionCodeRequest
import model.ValidateCodeResponse
import app.ticket.SceneMeta
import app.ticket.Seating
import app.ticket.TicketEntity
import app.ticket.TicketSessionEntity
import app.tickets.ticketDatesDao
import app.tickets.toEntity
import com.bumptech.glide.AppHelpers
import com.galvimex.dradato.models.tickets.CalendarDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import ticketing.TicketField
import ticketing.TicketItem
import ticketing.TicketSession
import java.util.Date

/**
 * The ticket screens' tickets, over the app's ticket repository: the calendar and each day's
 * sessions are fetched into the ticket database and read back from it.
 */
class InstadiaApiManager(private val repository: AppRepository) {

    /** The calendar's days as stored, again on each change. */
    val dates: Flow<List<CalendarDate>>
        get() = AppHelpers.d.ticketDatesDao().observeDates().map { dates -> dates.map { it.toEntity() }.map { CalendarDate(Date(it.date), it.dateStatus) } }

    /** Fetches the whole calendar into the database; a failure is thrown. */
    suspend fun refreshDates() {
        repository.loadCalendar()
    }

    /** Fetches the sessions of [date]'s day into the database; a failure is returned. */
    suspend fun fetchTickets(date: Date): Result<Unit> = repository.fetchDay(date.time)

    /** The stored sessions of [date]'s day, again on each change. */
    fun observeTickets(date: Date): Flow<List<TicketSession>> = repository.watch(date.time).map { it.map(::toSession) }

    /** Every stored session, again on each change. */
    fun fetchSessions(): Flow<List<TicketSession>> = repository.watch().map { it.map(::toSession) }

    /** The stored session [sessionId], as a list of at most one. */
    fun fetchTicketListAsync(sessionId: String): Deferred<List<TicketSession>?> =
        CoroutineScope(Dispatchers.IO).async { fetchSessions().first().filter { it.id == sessionId } }

    /** Sends ticket [ticketId] of order [orderId] to [email]; the answer holds the transmission code. */
    suspend fun transmit(email: String, ticketId: String, orderId: String): TransmissionResponse =
        repository.fetchAndStore(email, ticketId, orderId)

    /** Checks a transmission [code] that someone sent the user; the answer's message is shown. */
    suspend fun validateCode(code: String): ValidateCodeResponse =
        ValidateCodeResponse(repository.service.validateTransmissionCode(RequestBodies.from(TransmissionCodeRequest(code))).awaitBody().message)

    private fun toSession(session: TicketSessionEntity): TicketSession {
        val tickets = session.tickets.orEmpty()
        return TicketSession(
            id = session.id,
            title = session.label.orEmpty(),
            label = session.label.orEmpty(),
            date = Date(session.date),
            timestamp = session.currentTimeCorrection,
            quantity = session.count ?: tickets.size,
            isQuotaExceeded = session.isQuotaExceeded,
            quotaExceededMessage = session.quotaExceededMessage.orEmpty(),
            tickets = tickets.map(::toTicket),
            status = session.status ?: SceneMeta.FUTURE,
            colorCode = tickets.firstOrNull()?.color,
        )
    }

    private fun toTicket(ticket: TicketEntity): TicketItem {
        val spectator = ticket.spectator
        return TicketItem(
            id = ticket.id,
            name = ticket.category.orEmpty(),
            code = ticket.qrCode.orEmpty(),
            barcode = ticket.qrCode.orEmpty(),
            ticketNumber = ticket.id,
            orderNumber = ticket.order?.id.orEmpty(),
            price = ticket.price ?: 0.0,
            notes = ticket.operationTag,
            isReserved = ticket.upgrade,
            civility = spectator?.title,
            firstName = spectator?.firstName,
            middleName = null,
            lastName = spectator?.lastName,
            birthDate = spectator?.birth?.let(::Date),
            isHolder = ticket.holderIsBuyer,
            isBeneficiaryRequired = ticket.isBirthDateMandatory,
            zone = ticket.court.orEmpty(),
            area = ticket.seating1.toField(),
            row = ticket.seating2.toField(),
            seat = ticket.seating3.toField(),
            seatNumber = ticket.seating3?.value,
            seatingNote = ticket.category.orEmpty(),
            gates = ticket.gates.orEmpty(),
            entryGate = ticket.courtAccess,
            entryTime = ticket.courtAccessTime?.toString(),
            stadiumAccessTime = ticket.stadiumAccessTime ?: 0L,
            sessionId = ticket.sessionId,
        )
    }

    private fun Seating?.toField() = TicketField(this?.label.orEmpty(), this?.value.orEmpty())
}
