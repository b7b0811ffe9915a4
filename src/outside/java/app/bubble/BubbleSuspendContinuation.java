/*
 * Resume frame for a suspending BubbleTriggerView.H call: it stores the value it is resumed with
 * and re-enters H, passing itself as the continuation.
 */
package app.bubble;

import com.telverio.androidsdk.ui.BubbleTriggerView;

public final class BubbleSuspendContinuation extends wj.c_2 {
    public BubbleTriggerView anchorView;
    public BubbleTriggerView boundView;
    public final BubbleTriggerView view;
    public int label;
    public Object result;

    public BubbleSuspendContinuation(BubbleTriggerView bubbleTriggerView, wj.c_2 completion) {
        super(completion);
        this.view = bubbleTriggerView;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, the marker Kotlin suspend functions use to recognise a
        // resumed frame of their own.
        this.label |= Integer.MIN_VALUE;
        return BubbleTriggerView.H(this.view, this);
    }
}
