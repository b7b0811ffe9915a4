/*
 * Makes a fresh container sized by capacity on each call: kind 0 gives an ArrayList, any other
 * kind a new j7_2.
 */
package app.rx.util;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import xi.j7_2;

public final class CapacityCallable implements Callable {

    public final int capacity, kind;

    public CapacityCallable(int capacity, int kind) {
        this.kind = kind;
        this.capacity = capacity;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                // Capacity only presizes the list, which starts empty; a negative capacity throws
                // IllegalArgumentException.
                return new ArrayList(capacity);
            default:
                return new j7_2(capacity);
        }
    }
}
