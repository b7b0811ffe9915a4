/*
 * Stateless PrizeItem shared through its single INSTANCE field.
 */
package app.tickets;

public final class EmptyTicketsAction implements PrizeItem {
    public static final EmptyTicketsAction INSTANCE = new EmptyTicketsAction();
}
