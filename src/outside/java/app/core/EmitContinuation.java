/*
 * Holds the suspended state of a ConsentTrackingCollector emit call and resumes it. On resume,
 * invokeSuspend stores the result, sets the top bit of labelBits and re-enters emit, passing a
 * null value and itself as the continuation.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import coroutine.internal.BaseContinuation;

public final class EmitContinuation extends BaseContinuation {
    public Object result;
    public int labelBits;
    public final ConsentTrackingCollector collector;

    public EmitContinuation(ConsentTrackingCollector collector, ContinuationImpl continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
