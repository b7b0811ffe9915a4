package app.tickets

import app.db.ticket.TicketDatabase
import app.ticket.SceneMeta
import app.ticket.TicketDateEntity
import com.galvimex.dradato.models.db.AppDatabase

/** The DAO that reads the TicketDatesDb table: the ticket DAO. */
fun AppDatabase.ticketDatesDao(): TicketDatabase = ticketDao()

/** A stored date as the calendar shows it: a negative status is past, 0 today, a positive one to come. */
fun TicketDatesDb.toEntity(): TicketDateEntity =
    TicketDateEntity(end, if (count < 0) SceneMeta.PAST else if (count == 0) SceneMeta.ACTIVE else SceneMeta.FUTURE)
