package app.tickets4;

/**
 * Singleton TicketListInput that declares nothing of its own; use INSTANCE.
 */
public final class NoopEventSinkB implements TicketListInput {
    public static final NoopEventSinkB INSTANCE = new NoopEventSinkB();
}
