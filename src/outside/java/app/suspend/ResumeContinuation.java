/*
 * Resumes SuspendCalls.suspendUntil: each resume records the incoming result, sets the top bit of
 * label and calls suspendUntil again with this object, whose label, scope and handler fields carry
 * state across suspensions.
 */
package app.suspend;

import app.calls.SuspendCalls;
import app.controller.ControllerBinder;
import app.handler.ContinuationHandler;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation of SuspendCalls.suspendUntil, holding its spilled state
public final class ResumeContinuation extends ContinuationImpl {
    public int label;

    public Object result;

    public ControllerBinder scope;

    public ContinuationHandler handler;

    public ResumeContinuation(@org.jetbrains.annotations.Nullable()
    Continuation<Object> completion) {
        super(completion);
    }

    @org.jetbrains.annotations.Nullable()
    @Override()
    public final Object invokeSuspend(@org.jetbrains.annotations.NotNull()
    java.lang.Object result) {
        this.result = result;
        // The OR keeps the lower label bits intact while setting the top one.
        this.label |= 0x80000000;
        return SuspendCalls.suspendUntil(null, this);
    }
}
