/*
 * Resumption state for a suspended StatefulCollector.emit call. When the coroutine resumes,
 * invokeSuspend stores the delivered result and calls emit again with null as the value and this
 * object as the continuation.
 */
package app.menu2;

import app.db.schema.StatefulCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public final StatefulCollector flow;
    public Object result;
    public int resultCode;

    public EmitContinuation(StatefulCollector statefulCollector, Continuation continuation) {
        super(continuation);
        this.flow = statefulCollector;
    }

    @Override
    public final Object invokeSuspend(Object arg0) {
        this.result = arg0;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so the lower bits of resultCode are
        // left unchanged.
        this.resultCode |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
