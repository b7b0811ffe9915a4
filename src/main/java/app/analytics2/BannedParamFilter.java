/*
 * Strips banned parameter keys out of an analytics Bundle in place and records which keys were
 * dropped. It only acts when the static enabled flag is set and a bundle is given. Nothing happens
 * when CrashShield.isTracked returns true for this class. Any Throwable raised while filtering
 * goes to CrashShield.reportCrash and is not propagated.
 */
package app.analytics2;

import android.os.Bundle;

import app.crash2.CrashShield;

import java.util.HashSet;

import org.json.JSONArray;

public final class BannedParamFilter {
    public static final BannedParamFilter INSTANCE = new BannedParamFilter();
    public static boolean enabled = false;
    /**
     * Raw set of key names to remove from a bundle. Each element is cast to String while
     * iterating, so a non-String entry fails there.
     */
    public static HashSet bannedParams = new HashSet();

    public static final void filterBundle(Bundle params) {
        if (!CrashShield.isTracked(BannedParamFilter.class)) {
            try {
                if (enabled && params != null) {
                    JSONArray removed = new JSONArray();
                    // The loop changes only the bundle and never this set, so iterating the set
                    // while removing keys does not disturb it.
                    for (String key : (HashSet<String>) bannedParams) {
                        if (params.containsKey(key)) {
                            params.remove(key);
                            removed.put(key);
                        }
                    }
                    // The marker key is added only when something was removed. For example, with
                    // banned keys {"email","phone"} and a bundle holding only email, email is
                    // removed and "_bannedParams" becomes ["email"].
                    if (removed.length() > 0) {
                        params.putString("_bannedParams", removed.toString());
                    }
                }
            } catch (Throwable th) {
                CrashShield.reportCrash(BannedParamFilter.class, th);
            }
        }
    }
}
