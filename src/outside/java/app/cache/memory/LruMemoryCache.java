/*
 * Size-bounded in-memory cache over SizedLruCache. Entries that fit under the limit are stored and
 * then trimmed. Entries larger than the whole limit are never stored and are passed to the
 * listener instead.
 */
package app.cache.memory;

import androidx.constraintlayout.widget.x_2;

import app.model.PrizeItem;

import java.util.LinkedHashMap;
import java.util.Map;

import app.lru.SizedLruCache;

public final class LruMemoryCache {
    public final long maxSize;
    public final x_2 listener;
    public final SizedLruCache lru;

    public LruMemoryCache(long maxSize, x_2 listener) {
        this.maxSize = maxSize;
        this.listener = listener;
        SizedLruCache lru = new SizedLruCache();
        lru.owner = this;
        // Access order (third argument true) makes iteration run from the least to the most
        // recently used entry.
        lru.map = new LinkedHashMap(0, 0.75f, true);
        lru.maxSize = maxSize;
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.lru = lru;
    }

    public final void put(AnimationType key, PrizeItem resource, Map headers, long size) {
        SizedLruCache lru = this.lru;
        long maxSize = lru.maxSize;
        Map map = (LinkedHashMap) lru.map;
        // A size equal to the limit still fits: with maxSize 100, a size of 100 is cached and 101
        // is not.
        if (size <= maxSize) {
            CacheEntry entry = new CacheEntry(resource, headers, size);
            Object previous = map.put(key, entry);
            long currentSize = lru.size();
            // The new entry is counted first; if it replaced an old one, the old size is then
            // subtracted and the removal is reported along with the replacement.
            lru.currentSize = lru.sizeOf(key, entry) + currentSize;
            if (previous != null) {
                lru.currentSize = lru.size() - lru.sizeOf(key, previous);
                lru.onEntryRemoved(key, previous, entry);
            }

            lru.trimToSize(lru.maxSize);
        } else {
            // Too large to cache: drop any existing entry and hand the value to the listener
            Object entry = map.remove(key);
            if (entry != null) {
                lru.currentSize = lru.size() - lru.sizeOf(key, entry);
                lru.onEntryRemoved(key, entry, null);
            }

            listener.t(key, resource, headers, size);
        }
    }
}
