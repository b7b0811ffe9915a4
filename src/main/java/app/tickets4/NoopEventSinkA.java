package app.tickets4;

/**
 * Singleton TicketListInput that declares nothing of its own; use INSTANCE.
 */
public final class NoopEventSinkA implements TicketListInput {
    public static final NoopEventSinkA INSTANCE = new NoopEventSinkA();
}
