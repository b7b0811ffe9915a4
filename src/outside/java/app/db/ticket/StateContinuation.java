/*
 * A continuation that holds the state of a suspended TicketDatabase.markTicketScanned call. On
 * resume it saves the incoming result and calls markTicketScanned again with itself.
 */
package app.db.ticket;

import continuations.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public String query;
    public Object result;
    public int label;
    public final TicketDatabase database;
    public TicketDatabase uidCache;

    public StateContinuation(TicketDatabase ticketDatabase, ContinuationImpl continuation) {
        super(continuation);
        this.database = ticketDatabase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspending call.
        this.label |= Integer.MIN_VALUE;
        // Passing this continuation back lets markTicketScanned continue from the saved label and
        // result.
        return TicketDatabase.markTicketScanned(this.database, null, this);
    }
}
