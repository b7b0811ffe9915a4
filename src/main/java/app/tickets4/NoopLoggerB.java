package app.tickets4;

/**
 * Singleton TicketListItem that declares nothing of its own; use INSTANCE.
 */
public final class NoopLoggerB implements TicketListItem {
    public static final NoopLoggerB INSTANCE = new NoopLoggerB();
}
