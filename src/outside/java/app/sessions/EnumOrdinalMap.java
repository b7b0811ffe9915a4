/*
 * Builds a static lookup table once, at class load. Two arrays, sized to the TicketStatus and
 * SessionPeriod value counts, get case numbers from 1 upward at fixed indexes. Each write sits in
 * its own try, so a NoSuchFieldError skips only that entry. The public field ends up holding the
 * SessionPeriod array.
 */
package app.sessions;

import tickets.SessionPeriod;
import app.ticket.TicketStatus;

/** Maps enum ordinals to the branch indexes used by switches over them. */
public abstract class EnumOrdinalMap {
    /**
     * Indexed by ordinal and holds a 1-based case number. A 0 means no case was assigned.
     */
    public static final int[] $SwitchMap$tickets$TicketStatus;

    static {
        int[] statusOrdinals = new int[TicketStatus.values().length];
        try {
            // Only NoSuchFieldError is caught. An enum with too few constants for an index fails
            // class initialization with ArrayIndexOutOfBoundsException.
            statusOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            TicketStatus status = TicketStatus.SCANNED;
            statusOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            TicketStatus status = TicketStatus.SCANNED;
            statusOrdinals[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            TicketStatus status = TicketStatus.SCANNED;
            statusOrdinals[4] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            TicketStatus status = TicketStatus.SCANNED;
            statusOrdinals[3] = 5;
        } catch (NoSuchFieldError e) {
        }
        // Sized to the number of SessionPeriod constants. Entries not written below stay 0.
        int[] periodOrdinals = new int[SessionPeriod.values().length];
        try {
            periodOrdinals[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            SessionPeriod period = SessionPeriod.PAST;
            periodOrdinals[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            SessionPeriod period = SessionPeriod.PAST;
            periodOrdinals[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        // After this assignment, ordinal 1 maps to 1, ordinal 0 to 2 and ordinal 2 to 3.
        $SwitchMap$tickets$TicketStatus = periodOrdinals;
    }
}
