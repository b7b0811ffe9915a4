/*
 * Continuation for a suspended FlowOperations.execute call. On resumption it stores the result,
 * flags resultCode, and re-enters execute with three nulls and itself. flowHolder and savedState
 * are public slots that this class never writes.
 */
package app.coroutine.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import functions.SuspendFunction2;

public final class SuspendingTask extends ContinuationImpl {
    public Object result;
    public int resultCode;
    public SuspendFunction2 flowHolder;
    public Object savedState;

    public SuspendingTask(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing Integer.MIN_VALUE sets only the sign bit and keeps the remaining bits of
        // resultCode.
        this.resultCode |= Integer.MIN_VALUE;
        return FlowOperations.execute(null, null, null, this);
    }
}
