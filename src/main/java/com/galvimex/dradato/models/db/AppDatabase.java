package com.galvimex.dradato.models.db;

import androidx.room.RoomDatabase;

import app.db.ticket.EventDao;
import app.db.ticket.DaoHolder;
import app.db.ticket.RepositoryHolder;
import app.db.ticket.TicketDatabase;

/**
 * The app's Room database "rg_db", with the DAOs its generated AppDatabase_Impl provides, under the
 * names its callers use. The getNewsDao form is the name the older screens call; getEventDao,
 * getTicketsDao, getVouchersDao and getMenuDao give them the DAOs of the older version.
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract RepositoryHolder newsDao();

    public abstract EventDao eventDao();

    public abstract TicketDatabase ticketDao();

    public abstract DaoHolder voucherDao();

    /** Empties the tables that AppDatabase_Impl observes. */
    @Override
    public void clearAllTables() {
        performClear(false, "news", "Event", "Vouchers", "TicketSessionDb", "TicketDatesDb", "TicketConfigDb", "Tickets", "menu", "corner", "stand");
    }

    private TicketDao legacyTicketDao;
    private VoucherDao legacyVoucherDao;
    private MenuDao legacyMenuDao;

    /** The Tickets table as the older screens read and replace it. */
    public synchronized TicketDao getTicketsDao() {
        if (legacyTicketDao == null) {
            legacyTicketDao = new TicketDao_Impl(this);
        }
        return legacyTicketDao;
    }

    public synchronized MenuDao getMenuDao() {
        if (legacyMenuDao == null) {
            legacyMenuDao = new MenuDao_Impl(this);
        }
        return legacyMenuDao;
    }

    public RepositoryHolder getNewsDao() {
        return newsDao();
    }

    private com.galvimex.dradato.models.db.EventDao legacyEventDao;

    /** The Event table as the older agenda screens read and change it. */
    public synchronized com.galvimex.dradato.models.db.EventDao getEventDao() {
        if (legacyEventDao == null) {
            legacyEventDao = new EventDao_Impl(this);
        }
        return legacyEventDao;
    }

    /** The Vouchers table as the older screens read and replace it. */
    public synchronized VoucherDao getVouchersDao() {
        if (legacyVoucherDao == null) {
            legacyVoucherDao = new VoucherDao_Impl(this);
        }
        return legacyVoucherDao;
    }
}
