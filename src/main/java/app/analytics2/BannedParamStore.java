/*
 * Holds a static enabled flag and a raw set of banned keys, both mutable and shared process-wide.
 */
package app.analytics2;

import java.util.HashSet;

public final class BannedParamStore {
    public static final BannedParamStore INSTANCE = new BannedParamStore();
    public static boolean enabled = false;
    public static HashSet bannedKeys = new HashSet();
}
