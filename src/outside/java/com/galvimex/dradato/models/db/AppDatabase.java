package com.galvimex.dradato.models.db;

import androidx.room.RoomDatabase;

import app.db.ticket.EventDao;
import app.db.ticket.DaoHolder;
import app.db.ticket.RepositoryHolder;
import app.db.ticket.TicketDatabase;

/**
 * The app's Room database "rg_db", with the DAOs its generated AppDatabase_Impl provides, under the
 * names its callers use. The getNewsDao, getEventDao, getTicketsDao and getVouchersDao forms are the
 * names the older screens call.
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract RepositoryHolder newsDao();

    public abstract EventDao eventDao();

    public abstract TicketDatabase ticketDao();

    public abstract DaoHolder voucherDao();

    /** Empties the tables that AppDatabase_Impl observes. */
    @Override
    public void clearAllTables() {
        performClear(false, "news", "Event", "Vouchers", "TicketSessionDb", "TicketDatesDb", "TicketConfigDb");
    }

    public TicketDatabase getTicketsDao() {
        return ticketDao();
    }

    public RepositoryHolder getNewsDao() {
        return newsDao();
    }

    public EventDao getEventDao() {
        return eventDao();
    }

    public DaoHolder getVouchersDao() {
        return voucherDao();
    }
}
