/*
 * Uses one selector two ways. As a collector, it stores each item in a map under the selector's
 * key, so a later item with the same key replaces the earlier one. As a function, it treats the
 * selector's result as a Publisher and builds a stream from it that emits the item itself if the
 * stream is empty.
 */
package app.rx.util;

import java.util.Map;

import org.reactivestreams.Publisher;

import ri.n_2;

import xi.w3_2;

public final class KeyedMapCollector implements ri.b_2, n_2 {

    public final n_2 keySelector;

    public KeyedMapCollector(n_2 keySelector) {
        this.keySelector = keySelector;
    }

    @Override
    public void accept(Object first, Object second) {
        Map map = (Map) first;
        Object item = second;
        Object key = keySelector.apply(item);
        map.put(key, item);
    }

    @Override
    public Object apply(Object t) {
        final Object item = t;
        Object apply = keySelector.apply(item);
        // A null result from the selector throws NullPointerException here, before any stream is
        // built.
        ObjectHelper.requireNonNull(apply, "The itemDelay returned a null Publisher");
        return new w3_2((Publisher) apply, 1).map(new androidx.loader.content.g_2(item, 4)).defaultIfEmpty(item);
    }
}
