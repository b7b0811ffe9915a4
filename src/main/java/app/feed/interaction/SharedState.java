/*
 * Static lock and untyped list shared across the whole process; the class is abstract, so it
 * cannot be instantiated itself.
 */
package app.feed.interaction;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public abstract class SharedState {
    public static final ReentrantLock lock = new ReentrantLock();
    public static final ArrayList entries = new ArrayList();
}
