/*
 * Continuation frame for the suspend call x_2.c. Its fields keep values across suspension, and
 * invokeSuspend stores the result, sets label's sign bit and calls c again with this frame.
 */
package app.json;

import java.util.LinkedHashMap;

import coroutines.Completion;
import coroutines.ContinuationImpl;

import lang.Outcome;

public final class ResumeContinuation extends ContinuationImpl {
    public Object result;
    public String key;
    public LinkedHashMap cache;
    public Outcome resultValue;
    public androidx.constraintlayout.widget.x_2 reader;
    public int label;
    public final androidx.constraintlayout.widget.x_2 owner;

    public ResumeContinuation(androidx.constraintlayout.widget.x_2 jsonSourceWriter, Completion continuation) {
        super(continuation);
        this.owner = jsonSourceWriter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so the lower bits of label keep the step number.
        this.label |= Integer.MIN_VALUE;
        return androidx.constraintlayout.widget.x_2.c(this.owner, null, this);
    }
}
