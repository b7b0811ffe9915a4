/*
 * An RxJava Action that does nothing when run, with a fixed name in toString.
 */
package app.rx.util;

public final class EmptyAction implements io.reactivex.functions.Action {
    @Override
    public final void run() {
    }

    @Override
    public final String toString() {
        return "EmptyAction";
    }
}
