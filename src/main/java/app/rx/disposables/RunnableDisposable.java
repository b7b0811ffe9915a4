/*
 * Runs the stored Runnable when disposed; the constructor takes any Object, so a non-Runnable
 * fails with a ClassCastException only at dispose time.
 */
package app.rx.disposables;

public final class RunnableDisposable extends ReferenceDisposable {

    private static final long serialVersionUID = -8219729196779211169L;

    public RunnableDisposable(final Object run) {
        super(run);
    }

    @Override
    public final void accept(Object value) {
        ((Runnable) value).run();
    }

    @Override
    public final String toString() {
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
    }
}
