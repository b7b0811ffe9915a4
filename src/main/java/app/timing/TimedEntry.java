/*
 * Immutable pairing of a long timestamp with a TicketConfigData, which is stored under the field
 * name range.
 */
package app.timing;

import app.api.model.TicketConfigData;

public final class TimedEntry {
    public final long timestamp;
    public final TicketConfigData range;

    public TimedEntry(long timestamp, TicketConfigData range) {
        this.timestamp = timestamp;
        this.range = range;
    }
}
