/*
 * Stateless CourtHeaderContract with no flag, shared through its INSTANCE field.
 */
package app.tickets;

public final class NoTickets implements CourtHeaderContract {
    public static final NoTickets INSTANCE = new NoTickets();
}
