/*
 * Pairs a long date with a SceneMeta status. Two entities are equal only with the same date and
 * the same status instance.
 */
package app.ticket;

public final class TicketDateEntity {
    public final long date;
    public final SceneMeta dateStatus;

    public TicketDateEntity(long j, SceneMeta meta) {
        this.date = j;
        this.dateStatus = meta;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TicketDateEntity)) {
            return false;
        }
        TicketDateEntity ticketDateEntity = (TicketDateEntity) obj;
        if (this.date != ticketDateEntity.date) {
            return false;
        }
        // Compares the status by reference, not with equals.
        return this.dateStatus == ticketDateEntity.dateStatus;
    }

    @Override
    public final int hashCode() {
        long j = this.date;
        // Folds the 64-bit date into an int by XOR of its high and low halves, as Long.hashCode
        // does. For example, (1L << 32) | 1 folds to 1 ^ 1 = 0, so only the status hash remains.
        return this.dateStatus.hashCode() + (((int) (j ^ (j >>> 32))) * 31);
    }

    @Override
    public final String toString() {
        return "TicketDateEntity(date=" + this.date + ", dateStatus=" + this.dateStatus + ')';
    }
}
