package app.tickets4;

import logging.Logger;

import ticketdetails.TicketSource;

/**
 * Names the day of tickets to refresh by id, and the source to load them from; all instances log under one static tag.
 */
public final class RefreshTicketsRequest {
    public static final Logger TAG;
    public final long id;
    public final TicketSource repository;

    static {
        TAG = new Logger("RefreshTickets");
    }

    public RefreshTicketsRequest(long id, TicketSource repository) {
        this.id = id;
        this.repository = repository;
    }
}
