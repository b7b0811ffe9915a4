/*
 * Collects Disposable objects so they can be disposed together. It stores them in a LinkedList
 * when mode is nonzero, or in an i_2 whose array is probed by hash when mode is 0; either
 * container is created lazily in resources. Each mutating path checks the volatile disposed flag,
 * then re-checks it inside synchronized(this) before touching resources. Dispose marks the object
 * and detaches resources under the lock, then disposes each element outside it and throws any
 * failures only after every element has been tried. Once disposed, the object stays disposed: a
 * later add disposes its argument at once and returns false.
 */
package app.rx.disposables;

import androidx.datastore.preferences.protobuf.i_2;

import tracking.TrackedDisposable;

import errors.ExceptionHelper;

import app.events.ImageLoader;

import io.reactivex.exceptions.CompositeException;

import app.rx.util.ObjectHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable implements Disposable {

    // 0 keeps the disposables in an open-addressed hash set, any other value in a linked list.
    public final int mode;

    /**
     * Read without the lock as a fast path and re-read under synchronized(this) before any change;
     * once true it is never reset.
     */
    public volatile boolean disposed;

    /**
     * A LinkedList when mode is nonzero or an i_2 when mode is 0; null until the first add and
     * again after dispose.
     */
    public Object resources;

    public CompositeDisposable(int mode) {
        this.mode = mode;
    }

    @Override
    public void dispose() {
        switch (mode) {
            case 0: {
                disposeSet();
                break;
            }
            default: {
                if (disposed) {
                    break;
                }
                List<Disposable> copy;
                // The flag is set and resources detached under the lock, but the elements are
                // disposed after the lock is released, so their dispose calls run without this
                // object's monitor held.
                synchronized (this) {
                    if (disposed) {
                        return;
                    }
                    disposed = true;
                    copy = (LinkedList<Disposable>) resources;
                    resources = null;
                }
                if (copy == null) {
                    break;
                }
                List<Throwable> errors = null;
                // Each element is disposed even when another throws; each failure is passed to
                // ImageLoader.throwIfFatal and, unless that call throws, collected. An element
                // added twice is disposed twice.
                for (Disposable o : copy) {
                    try {
                        o.dispose();
                    } catch (Throwable ex) {
                        ImageLoader.throwIfFatal(ex);
                        if (errors == null) {
                            errors = new ArrayList<>();
                        }
                        errors.add(ex);
                    }
                }
                if (errors != null) {
                    // A single failure is rethrown through ExceptionHelper.wrapOrThrow; two or
                    // more are thrown together as one CompositeException.
                    if (errors.size() == 1) {
                        throw ExceptionHelper.wrapOrThrow(errors.get(0));
                    }
                    throw new CompositeException(errors);
                }
                break;
            }
        }
    }

    /**
     * Returns true when d was stored; if this container is already disposed, d is disposed at once
     * and false is returned, so d is never left undisposed.
     */
    public boolean add(Disposable d) {
        switch (mode) {
            case 0: {
                return addToSet(d);
            }
            default: {
                if (!disposed) {
                    synchronized (this) {
                        if (!disposed) {
                            List<Disposable> set = (LinkedList<Disposable>) resources;
                            if (set == null) {
                                set = new LinkedList<>();
                                resources = set;
                            }
                            set.add(d);
                            return true;
                        }
                    }
                }
                d.dispose();
                return false;
            }
        }
    }

    /**
     * Reports 0 once disposed or before the first add; in mode 0 it returns the b field of the
     * i_2.
     */
    public int size() {
        if (disposed) {
            return 0;
        }
        synchronized (this) {
            if (disposed) {
                return 0;
            }
            if (mode != 0) {
                return resources != null ? ((LinkedList<Disposable>) resources).size() : 0;
            }
            final i_2 set = (i_2) resources;
            return set != null ? set.b : 0;
        }
    }

    /**
     * Removes d without disposing it; in nonzero mode, LinkedList.remove drops only the first
     * element equal to d.
     */
    public boolean remove(Disposable d) {
        switch (mode) {
            case 0: {
                return removeFromSet(d);
            }
            default: {
                if (!disposed) {
                    synchronized (this) {
                        if (disposed) {
                            return false;
                        } else {
                            final LinkedList<Disposable> set = (LinkedList<Disposable>) resources;
                            return set != null && set.remove(d);
                        }
                    }
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Disposes d only when remove found it, so an element that is absent or already removed is
     * left alone.
     */
    public boolean delete(Disposable d) {
        switch (mode) {
            case 0: {
                if (remove(d)) {
                    d.dispose();
                    return true;
                }
                return false;
            }
            default: {
                if (remove(d)) {
                    ((TrackedDisposable) d).dispose();
                    return true;
                }
                return false;
            }
        }
    }

    private boolean removeFromSet(Disposable d) {
        ObjectHelper.requireNonNull(d, "disposables is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }
            i_2 s = (i_2) resources;

            if (s == null) {
                return false;
            }
            final Object[] array = (Object[]) s.d;
            int mask = s.a;
            // Multiplies the hash code and folds its high 16 bits into the low ones before
            // masking. With the 16-slot array built in addToSet, the mask is 15, so pos is the low
            // four bits of the mixed value.
            int h = d.hashCode() * -1640531527;
            int pos = (h ^ (h >>> 16)) & mask;

            // Linear probing until the entry or an empty slot is found.
            Object curr = array[pos];
            if (curr != null) {
                if (curr.equals(d)) {
                    s.T(array, pos, mask);
                    return true;
                } else {
                    for (; ; ) {
                        // The mask wraps the probe from the last slot back to the first; for
                        // example, 15 + 1 becomes 0 with mask 15. A null slot ends the search,
                        // which then returns false.
                        pos = ++pos & mask;
                        curr = array[pos];

                        if (curr != null) {
                            if (curr.equals(d)) {
                                s.T(array, pos, mask);
                                return true;
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
        }
        return false;
    }

    private boolean addToSet(Disposable d) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    i_2 s = (i_2) resources;

                    if (s == null) {
                        s = new i_2(0, 0);
                        // numberOfLeadingZeros(15) is 28, so capacity is 1 << 4 = 16; s.a gets the
                        // mask 15 and s.c gets 12, which is 16 * 0.75.
                        int capacity = 1 << (32 - Integer.numberOfLeadingZeros(15));
                        s.a = capacity - 1;
                        s.c = (int) (capacity * 0.75F);
                        s.d = new Object[capacity];
                        resources = s;
                    }

                    s.a(d);
                    return true;
                }
            }
        }
        d.dispose();
        return false;
    }

    private void disposeSet() {
        if (disposed) {
            return;
        }
        i_2 s;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            s = (i_2) resources;
            resources = null;
        }

        if (s == null) {
            return;
        }

        List<Throwable> errors = null;
        // The whole array is scanned; null slots fail the instanceof test and are skipped.
        for (Object v : (Object[]) s.d) {
            if (v instanceof Disposable) {
                try {
                    ((Disposable) v).dispose();
                } catch (Throwable ex) {
                    ImageLoader.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }
}
