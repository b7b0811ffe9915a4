/*
 * Pushes single boolean user properties to the TelnoTec SDK. setUserProperty wraps the key and
 * value in a JSONObject and sends it only when the SDK reports user consent, then logs the pair at
 * debug level. Without consent it does nothing.
 */
package analytics;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.telnotec.sdk.TelnoTec;

import org.json.JSONObject;

public final class TelnoTecProperties
{
    public TelephonyManager telephonyManager;
    public final Context context;
    public final PreferencesManager preferences;
    public final AccountStore tracker;
    public final io.reactivex.disposables.CompositeDisposable subscriptionHelper;
    
    public TelnoTecProperties(final Context context, final PreferencesManager preferences, final AccountStore tracker) {
        this.context = context;
        this.preferences = preferences;
        this.tracker = tracker;
        this.subscriptionHelper = new io.reactivex.disposables.CompositeDisposable();
    }
    
    public static void setUserProperty(final String key, final boolean value) {
        try {
            // Consent is checked on every call; a property refused here is not stored for later.
            if (TelnoTec.getUserConsent()) {
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put(key, value);
                TelnoTec.putProperties(jsonObject);
                Log.d("PKK", "key = " + key + " value = " + value);
            }
        }
        catch (Throwable thrown) {
            // Any failure from building the JSON or from the SDK call propagates as the same
            // Throwable, not wrapped.
            throw sneakyThrow(thrown);
        }
    }
    
    // rethrows checked exceptions such as JSONException unchanged
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
