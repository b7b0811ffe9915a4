package app.tickets;

/**
 * Calendar action asking for the tickets again. Stateless singleton, compared by identity.
 */
public final class RefreshTicketsAction implements TicketsCalendarAction {
    public static final RefreshTicketsAction INSTANCE = new RefreshTicketsAction();
}
