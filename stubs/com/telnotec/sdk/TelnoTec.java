package com.telnotec.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.UUID;

/**
 * Stand-in for the TelnoTec push SDK (a push service is not rebuilt): keeps the consent,
 * subscription, user id, device id and installation properties in its own preferences and sends
 * nothing. While consent is required and not given, calls that would reach the service are dropped.
 */
public final class TelnoTec {
    private static SharedPreferences preferences;
    private static boolean requiresUserConsent;
    private static boolean userConsent;
    private static boolean geolocationEnabled = true;
    private static final JSONObject properties = new JSONObject();

    private TelnoTec() {
    }

    public static synchronized void initialize(Context context, String clientId, String clientSecret) {
        preferences = context.getApplicationContext().getSharedPreferences("telnotec_sdk", Context.MODE_PRIVATE);
        userConsent = preferences.getBoolean("user_consent", userConsent);
        if (!preferences.contains("device_id")) {
            preferences.edit().putString("device_id", UUID.randomUUID().toString()).apply();
        }
    }

    public static synchronized void setRequiresUserConsent(boolean required) {
        requiresUserConsent = required;
    }

    public static synchronized boolean getUserConsent() {
        return userConsent;
    }

    public static synchronized void setUserConsent(boolean consent) {
        userConsent = consent;
        save("user_consent", consent);
    }

    public static synchronized void disableGeolocation() {
        geolocationEnabled = false;
    }

    public static synchronized void subscribeToNotifications() {
        if (allowed()) {
            save("subscribed", true);
        }
    }

    public static synchronized void unsubscribeFromNotifications() {
        if (allowed()) {
            save("subscribed", false);
        }
    }

    /** Merges the given properties into the installation's; nothing is sent. */
    public static synchronized void putProperties(JSONObject values) {
        if (!allowed()) {
            return;
        }
        Iterator<String> keys = values.keys();
        try {
            while (keys.hasNext()) {
                String key = keys.next();
                properties.put(key, values.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Events are not sent anywhere. */
    public static void trackEvent(String type, JSONObject attributes) {
    }

    public static synchronized void setUserId(String userId) {
        if (allowed() && preferences != null) {
            preferences.edit().putString("user_id", userId).apply();
        }
    }

    /** Null until initialize has run. */
    public static synchronized String getDeviceId() {
        return preferences == null ? null : preferences.getString("device_id", null);
    }

    public static String getUserAgent() {
        return System.getProperty("http.agent", "");
    }

    private static boolean allowed() {
        return !requiresUserConsent || userConsent;
    }

    private static void save(String key, boolean value) {
        if (preferences != null) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }
}
