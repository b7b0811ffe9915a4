/*
 * Wraps a Room database and builds the parts that read and write its ticket tables. The insert
 * adapters and query functions all reach this instance's Gson converters. The two observe methods
 * turn queries into flows that run again whenever their table changes. markTicketScanned reads one
 * snapshot of the session flow, changes the matching tickets' status in memory, then hands the
 * whole rebuilt list to a writer inside one write transaction.
 */
package app.db.ticket

import app.converters.GsonListConverter
import app.timing.TicketDb
import app.timing.TicketSessionDb
import app.timing.TicketSession
import app.timing.TimeRange
import analytics.DispatchFunction
import androidx.room.util.performBlocking
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import androidx.room.RoomDatabase
public class TicketDatabase(public val roomDatabase: RoomDatabase) {

    /** The Room database, under the name the ticket sync's writers read it by. */
    public val db: RoomDatabase get() = roomDatabase

    /**
     * Shared Gson converter; the insert adapters and TicketQueryFunction reach it through this
     * instance to turn ticket lists and config objects into JSON and back.
     */
    public val converters: GsonListConverter = GsonListConverter()

    /**
     * Kind 0 writes TicketSession rows into TicketSessionDb; kind 1 below writes TicketConfigDb,
     * replacing any row with the same id.
     */
    public val sessionInsertAdapter: TicketEntityInsertAdapter = TicketEntityInsertAdapter(this, 0)

    public val configInsertAdapter: TicketEntityInsertAdapter = TicketEntityInsertAdapter(this, 1)

    public val dateInsertAdapter: TicketDateInsertAdapter = TicketDateInsertAdapter()

    /**
     * Emits every TicketSessionDb row, then again after each change to that table, by running the
     * kind 1 query on Room's connection.
     */
    @Suppress("UNCHECKED_CAST")
    public fun observeTicketSessions(): Flow<List<TicketSessionDb>> =
        createFlow(this.roomDatabase, false, arrayOf("TicketSessionDb")) { TicketQueryFunction(this, 1)(it) as List<TicketSessionDb> }

    /** The stored calendar dates, again on each change (DispatchFunction's last branch reads them). */
    @Suppress("UNCHECKED_CAST")
    public fun observeDates(): Flow<List<TimeRange>> =
        createFlow(this.roomDatabase, false, arrayOf("TicketDatesDb")) { DispatchFunction(29)(it) as List<TimeRange> }

    public companion object {
        @JvmStatic
        public suspend fun markTicketScanned(database: TicketDatabase, ticketId: String) {
            // firstOrNull takes only the current snapshot and stops collecting; a flow that ends
            // without emitting gives an empty list, so the writer then receives an empty list.
            val tickets = database.observeTicketSessions().firstOrNull() ?: emptyList()
            val newTickets = mutableListOf<TicketSession>()
            val sessionIterator = tickets.iterator()
            while (sessionIterator.hasNext()) {
                val ticketSession = sessionIterator.next()
                val sessionTickets = ticketSession.tickets ?: emptyList<Any?>()
                newTickets.add(
                    ticketSession.copy(tickets =
                        run {
                            val updatedTickets = mutableListOf<TicketDb>()
                            val ticketIterator = sessionTickets.iterator()
                            while (ticketIterator.hasNext()) {
                                val ticket = ticketIterator.next() as TicketDb
                                // Every ticket whose id matches, in any session, gets the new
                                // status; all others are copied unchanged, and a session whose
                                // tickets were null comes out with an empty list.
                                if (ticket.id != ticketId) {
                                    updatedTickets.add(ticket)
                                } else {
                                    // numeric code of TicketStatus.SCANNED
                                    val status: String = 2.toString()
                                    updatedTickets.add(
                                        ticket.copy(status = status)
                                    )
                                }
                            }
                            updatedTickets
                        }
                    )
                )
            }
            // Runs the writer on a writable connection inside a transaction (read-only false,
            // transaction true), so its writes commit together.
            performBlocking(database.roomDatabase, false, true, TicketDatesWriter(database, newTickets, 3))
        }
    }
}
