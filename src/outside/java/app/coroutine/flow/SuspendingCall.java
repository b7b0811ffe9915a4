/*
 * Continuation for a suspended IntentExtras.resolve call. On resumption it stores the delivered
 * result, sets the top bit of label, and calls resolve again with null and itself.
 */
package app.coroutine.flow;

import app.events.IntentExtras;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingCall extends ContinuationImpl {
    public Object result;
    public int label;

    public SuspendingCall(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is OR-ed in, so the lower bits of label are preserved.
        this.label |= Integer.MIN_VALUE;
        return IntentExtras.resolve(null, this);
    }
}
