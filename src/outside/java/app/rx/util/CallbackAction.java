/*
 * A Runnable-style action whose kind decides what run does: kind 0 calls accept with the static
 * r_2.b on the target, and any other kind calls onComplete on it.
 */
package app.rx.util;

import io.reactivex.r_2;

public final class CallbackAction implements ri.a_2 {

    public final Object target;
    public final int kind;

    public CallbackAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target is cast on each run, so its type must match the kind given at construction.
        switch (kind) {
            case 0:
                ((ri.f_2) target).accept(r_2.b);
                return;
            default:
                ((bn.b_2) target).onComplete();
                return;
        }
    }
}
