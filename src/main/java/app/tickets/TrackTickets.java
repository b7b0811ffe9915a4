/*
 * Immutable CourtHeaderContract value holding one withTickets flag, with equality and hashing
 * based on that flag.
 */
package app.tickets;

public final class TrackTickets implements CourtHeaderContract {
    public final boolean withTickets;

    public TrackTickets(boolean withTickets) {
        this.withTickets = withTickets;
    }

    public String toString() {
        return "TrackTickets(withTickets=" + this.withTickets + ")";
    }

    public int hashCode() {
        // Matches Boolean.hashCode for the flag: 1231 for true and 1237 for false.
        return this.withTickets ? 1231 : 1237;
    }

    /**
     * Requires the exact type TrackTickets, so an ImportTickets carrying the same flag compares
     * unequal.
     */
    public boolean equals(Object button) {
        if (this != button) {
            if (button instanceof TrackTickets) {
                TrackTickets handler = (TrackTickets)button;
                if (this.withTickets == handler.withTickets) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
