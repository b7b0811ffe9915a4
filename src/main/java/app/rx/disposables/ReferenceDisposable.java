/*
 * Keeps one value in an AtomicReference and passes it to the subclass's accept on dispose; a null
 * value counts as disposed.
 */
package app.rx.disposables;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ReferenceDisposable extends AtomicReference implements Disposable {

    private static final long serialVersionUID = 6537757548749041217L;

    public ReferenceDisposable(final Object value) {
        super(value);
    }

    @Override
    public final void dispose() {
        if (get() != null) {
            // getAndSet gives the non-null value to only one racing caller, so accept runs at most
            // once per instance.
            Object old = getAndSet(null);
            if (old != null) {
                accept(old);
            }
        }
    }

    public final boolean isDisposed() {
        return get() == null;
    }

    public abstract void accept(Object value);
}
