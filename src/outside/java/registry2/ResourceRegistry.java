/*
 * Stores one ConversionChain for each combination of data, resource and transcode class, keyed by
 * a MultiClassKey. A null chain is stored as DEFAULT_ENTRY instead, so the map never holds null
 * for a key that was put. DEFAULT_ENTRY is a single Object-to-Object step using a BasicTranscoder
 * and an empty list.
 */
package registry2;

import app.util2.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import conversion.ConversionStep;
import conversion.ConversionChain;

import collection.SmallMap;

public final class ResourceRegistry {

    // used in place of a missing entry
    public static final ConversionChain DEFAULT_ENTRY = new ConversionChain(Object.class, Object.class, Object.class,
            Collections.singletonList(new ConversionStep(Object.class, Object.class, Object.class,
                    Collections.EMPTY_LIST, new transcode.BasicTranscoder(0), null)), null
    );

    public final AtomicReference latest = new AtomicReference<>();
    public final SmallMap entries = new SmallMap(0);

    public void put(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass, ConversionChain entry) {
        // Locks the map itself, so puts from different threads do not interleave on the SmallMap.
        synchronized (entries) {
            entries.put(new MultiClassKey(dataClass, resourceClass, transcodeClass),
                    entry == null ? DEFAULT_ENTRY : entry);
        }
    }
}
