/*
 * Loads per-key parameter rules from remote settings into the static eventParams map. Each rule's
 * key maps to a HashSet built from its value array. loadParams fetches settings for the app id,
 * replaces the map with a fresh one, then fills it from paramRules. The enabled flag is not read
 * here. Throwables reach CrashShield.reportCrash, and parse exceptions are swallowed.
 */
package app.analytics2;

import app.crash2.CrashShield;
import app.dradato.listeners.BlockValue;
import app.dradato.listeners.RemoteConfigProvider;
import app.dradato.listeners.RemoteSettings;
import sdk.AppContext;

import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConfigLoader {
    public static final ConfigLoader INSTANCE = new ConfigLoader();
    public static boolean enabled = false;
    /**
     * Reassigned rather than cleared on each successful fetch, so code holding the old map object
     * still sees the previous rules.
     */
    public static HashMap eventParams = new HashMap();

    public final void loadParams() {
        if (!CrashShield.isTracked(this)) {
            try {
                String screenName = AppContext.getAppId();
                RemoteSettings config = RemoteConfigProvider.fetchSettings(screenName, false);
                // When fetchSettings returns null the earlier eventParams is kept unchanged.
                if (config != null) {
                    try {
                        // The map is reset before parsing, so an absent or empty paramRules leaves
                        // it empty.
                        eventParams = new HashMap();
                        JSONArray paramRules = config.paramRules;
                        if (paramRules != null && paramRules.length() != 0) {
                            int length = paramRules.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject jSONObject = paramRules.getJSONObject(i);
                                boolean keyExpression = jSONObject.has("key");
                                boolean valueExpression = jSONObject.has("value");
                                // Rules lacking either field are skipped. For example,
                                // [{"key":"e1","value":["a","b"]},{"key":"e2"}] yields {e1=[a,b]}
                                // only.
                                if (keyExpression && valueExpression) {
                                    // getString or getJSONArray throws on a wrong type, and the
                                    // catch below then ends the whole loop. Rules stored before
                                    // that point remain, and later ones are never read.
                                    String key = jSONObject.getString("key");
                                    JSONArray value = jSONObject.getJSONArray("value");
                                    if (key != null) {
                                        // A null set from toHashSet leaves that key out of the
                                        // map.
                                        HashSet values = BlockValue.toHashSet(value);
                                        if (values != null) {
                                            eventParams.put(key, values);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // malformed rules are ignored
                    }
                }
            } catch (Throwable throwable) {
                CrashShield.reportCrash(this, throwable);
            }
        }
    }
}
