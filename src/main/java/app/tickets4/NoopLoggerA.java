package app.tickets4;

/**
 * Singleton TicketListItem that declares nothing of its own; use INSTANCE.
 */
public final class NoopLoggerA implements TicketListItem {
    public static final NoopLoggerA INSTANCE = new NoopLoggerA();
}
