/*
 * Shares one static ConcurrentHashMap of string keys to object sets across the whole process.
 */
package registry;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class Registry {
    public static final ConcurrentHashMap<String, Set<Object>> entries = new ConcurrentHashMap<>();
}
