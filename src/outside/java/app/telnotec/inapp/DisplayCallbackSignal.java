/*
 * An RxJava Action that calls one of five no-argument static DisplayCallbacksImpl methods chosen
 * by kind. Kinds 0 to 3 each have their own call, and every other value falls through to the last.
 */
package app.telnotec.inapp;

import com.telnotec.sdk.inappmessaging.internal.DisplayCallbacksImpl;

import io.reactivex.functions.Action;

public final class DisplayCallbackSignal implements Action {
    public final int kind;

    public DisplayCallbackSignal(int sn) {
        this.kind = sn;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DisplayCallbacksImpl.i();
                return;
            case 1:
                DisplayCallbacksImpl.k();
                return;
            case 2:
                DisplayCallbacksImpl.h();
                return;
            case 3:
                DisplayCallbacksImpl.a();
                return;
            default:
                DisplayCallbacksImpl.b();
        }
    }
}
