package app.tickets4;

import logging.LogLevel;
import logging.Logger;

import ticketdetails.TicketSource;

/**
 * Names one ticket to refresh by id and source; all instances log under one static tag.
 */
public final class RefreshTicketsRequest {
    public static final Logger TAG;
    public final long ticketId;
    public final TicketSource ticketSource;

    static {
        int level = LogLevel.DEFAULT;
        TAG = new Logger("RefreshTickets");
    }

    public RefreshTicketsRequest(long ticketId, TicketSource ticketSource) {
        this.ticketId = ticketId;
        this.ticketSource = ticketSource;
    }
}
