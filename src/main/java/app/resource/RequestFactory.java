/*
 * Builds TypedHolder instances, each over its own new synchronized pool of the requested size,
 * with the given value provider and one resetter shared by every holder.
 */
package app.resource;

import app.dispatch.TypedHolder;

import resetters.CollectionResetter;

import androidx.core.util.Pools;

public abstract class RequestFactory {
    public static final CollectionResetter sharedPool = new CollectionResetter(14);

    /**
     * Size becomes the pool's maximum; androidx Pools rejects zero or less with
     * IllegalArgumentException.
     */
    public static TypedHolder create(int size, ValueProvider valueProvider) {
        Pools.SynchronizedPool synchronizedObjectPool = new Pools.SynchronizedPool(size);
        TypedHolder typedHolder = new TypedHolder(synchronizedObjectPool, valueProvider, sharedPool, false, 23);
        return typedHolder;
    }
}
