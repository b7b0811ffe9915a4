/*
 * Singleton Callable that returns a new, empty HashSet on every call, so callers never share a
 * set.
 */
package app.rx.util;

import java.util.HashSet;
import java.util.concurrent.Callable;

public enum HashSetSupplier implements Callable {
    INSTANCE;

    @Override
    public final Object call() {
        return new HashSet();
    }

    HashSetSupplier() {
    }
}
