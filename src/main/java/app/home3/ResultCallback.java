/*
 * A callback over an ActivityTracker whose id picks one of two behaviours. Mode 0 stores the
 * incoming object and hands it to the tracker's callback. Any other mode replays the stored value,
 * or runs the fallback when nothing is stored. Both modes first clear the tracker's pending flag.
 */
package app.home3;

import app.activitytrack.ActivityTracker;
import app.auth.DeferredAction;
import app.util.SwitchedLambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ResultCallback implements Function1 {
    public final int id;
    public final ActivityTracker state;

    public ResultCallback(ActivityTracker activityTracker, int id) {
        this.id = id;
        this.state = activityTracker;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                Unit unit = Unit.INSTANCE;
                ActivityTracker activityTracker = this.state;
                // Pending is cleared and the value stored before the callback runs, so the
                // callback already sees the updated tracker.
                activityTracker.pending = false;
                activityTracker.value = obj;
                ((SwitchedLambda) activityTracker.callback).invoke(obj);
                return unit;
            default:
                ActivityTracker activityTracker2 = this.state;
                activityTracker2.pending = false;
                // The argument is ignored in this mode; only the value kept by an earlier mode-0
                // call counts.
                Object obj2 = activityTracker2.value;
                // Without a previous value the fallback runs instead of the callback.
                if (obj2 == null) {
                    ((DeferredAction) activityTracker2.fallback).invoke();
                } else {
                    ((SwitchedLambda) activityTracker2.callback).invoke(obj2);
                }
                return Unit.INSTANCE;
        }
    }
}
