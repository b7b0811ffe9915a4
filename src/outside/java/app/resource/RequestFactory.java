package app.resource;

import app.dispatch.TypedHolder;

import cache.ObjectCache;

import pool.SynchronizedObjectPool;

public abstract class RequestFactory {
    /**
     * One cache shared by every holder this factory creates.
     */
    public static final ObjectCache sharedPool = new ObjectCache(14);

    public static TypedHolder create(int size, ValueProvider valueProvider) {
        // Each holder gets its own pool, sized by the size argument.
        SynchronizedObjectPool synchronizedObjectPool = new SynchronizedObjectPool(size);
        TypedHolder typedHolder = new TypedHolder(synchronizedObjectPool, valueProvider, sharedPool, false, 23);
        return typedHolder;
    }
}
