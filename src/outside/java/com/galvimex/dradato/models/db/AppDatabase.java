package com.galvimex.dradato.models.db;

import androidx.room.RoomDatabase;

import app.db.ticket.EventDao;
import dao.NewsDao;
import dao.TicketDao;
import dao.VoucherDao;

/**
 * The app's Room database "rg_db", with the DAOs its generated AppDatabase_Impl provides. The
 * getTicketsDao and getVouchersDao forms are the names the older screens call.
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract NewsDao getNewsDao();

    public abstract EventDao getEventDao();

    public abstract TicketDao getTicketDao();

    public abstract VoucherDao getVoucherDao();

    public TicketDao getTicketsDao() {
        return getTicketDao();
    }

    public VoucherDao getVouchersDao() {
        return getVoucherDao();
    }
}
