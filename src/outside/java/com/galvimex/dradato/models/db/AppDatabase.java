package com.galvimex.dradato.models.db;

import androidx.room.RoomDatabase;

import app.db.ticket.EventDao;
import app.db.ticket.DaoHolder;
import app.db.ticket.RepositoryHolder;
import app.db.ticket.TicketDatabase;

/**
 * The app's Room database "rg_db", with the DAOs its generated AppDatabase_Impl provides. The
 * getTicketsDao and getVouchersDao forms are the names the older screens call.
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract RepositoryHolder getNewsDao();

    public abstract EventDao getEventDao();

    public abstract TicketDatabase getTicketDao();

    public abstract DaoHolder getVoucherDao();

    public TicketDatabase getTicketsDao() {
        return getTicketDao();
    }

    public DaoHolder getVouchersDao() {
        return getVoucherDao();
    }
}
