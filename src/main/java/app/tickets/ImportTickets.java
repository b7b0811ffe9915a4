/*
 * Immutable CourtHeaderContract value that carries one withTickets flag and compares by that flag
 * alone.
 */
package app.tickets;

public final class ImportTickets implements CourtHeaderContract {
    public final boolean withTickets;

    public ImportTickets(boolean withTickets) {
        this.withTickets = withTickets;
    }

    public String toString() {
        return "ImportTickets(withTickets=" + this.withTickets + ")";
    }

    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so two equal
        // instances hash alike.
        return this.withTickets ? 1231 : 1237;
    }

    /**
     * Only another ImportTickets with the same flag is equal; a TrackTickets with the same flag is
     * not.
     */
    public boolean equals(Object button) {
        if (this != button) {
            if (button instanceof ImportTickets) {
                ImportTickets handler = (ImportTickets)button;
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
