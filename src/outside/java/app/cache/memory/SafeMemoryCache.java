/*
 * Serializes access to one LruMemoryCache and a companion tracker by running each operation in a
 * synchronized block on a single private lock, so calls made through this class never interleave
 * their eviction and size bookkeeping.
 */
package app.cache.memory;

import androidx.constraintlayout.widget.x_2;

import java.util.LinkedHashMap;

import app.lru.SizedLruCache;

public final class SafeMemoryCache {

    public final LruMemoryCache memoryCache;
    public final x_2 tracker;
    public final Object lock;

    public SafeMemoryCache(LruMemoryCache memoryCache, x_2 tracker) {
        this.memoryCache = memoryCache;
        this.tracker = tracker;
        this.lock = new Object();
    }

    public final void clear2() {
        synchronized (lock) {
            // A limit of -1 is below any total size, and the tracker is reset under the same lock.
            memoryCache.lru.trimToSize(-1L);
            x_2 tracker = this.tracker;
            tracker.b = 0;
            ((LinkedHashMap) tracker.c).clear();
        }
    }

    public final long size() {
        synchronized (lock) {
            return memoryCache.lru.size();
        }
    }

    public final void remove2(AnimationType key) {
        synchronized (lock) {
            LruMemoryCache cache = memoryCache;
            SizedLruCache lru = cache.lru;
            // Removal mirrors the oversized path of put: the size total is reduced, and the
            // removal is reported with no replacement.
            Object entry = ((LinkedHashMap) lru.map).remove(key);
            if (entry != null) {
                lru.currentSize = lru.size() - lru.sizeOf(key, entry);
                lru.onEntryRemoved(key, entry, null);
            }
            if (((LinkedHashMap) tracker.c).remove(key) != null) {
            }
        }
    }

    public final void setMaxSize(long maxSize) {
        synchronized (lock) {
            LruMemoryCache cache = memoryCache;
            // The new limit is stored before trimming, so a shrink evicts at once and later puts
            // see the new limit.
            cache.lru.maxSize = maxSize;
            cache.lru.trimToSize(maxSize);
        }
    }

    public final void trimToSize(long maxSize) {
        synchronized (lock) {
            memoryCache.lru.trimToSize(maxSize);
        }
    }
}
