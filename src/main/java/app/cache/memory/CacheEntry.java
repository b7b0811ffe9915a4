/*
 * Final-field holder that pairs a cached PrizeItem with its headers map and the size the caller
 * reported for it.
 */
package app.cache.memory;

import app.model.PrizeItem;

import java.util.Map;

public final class CacheEntry {
    public final PrizeItem resource;
    public final Map headers;
    public final long size;

    public CacheEntry(PrizeItem resource, Map headers, long size) {
        this.resource = resource;
        this.headers = headers;
        this.size = size;
    }
}
