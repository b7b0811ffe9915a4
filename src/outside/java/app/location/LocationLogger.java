/*
 * Passes a bundle and string to an ObjectWrapper built from the context. This happens only when a
 * static flag is set and l_2.R accepts the string against "gps".
 */
package app.location;

import android.content.Context;
import android.os.Bundle;

import app.compat.ObjectWrapper;

import app.random.e_2;

import ok.l_2;

public final class LocationLogger {
    /**
     * Because the flag is static, it is drawn once at class initialization and shared by every
     * instance, not decided per instance.
     */
    public static final boolean enabled;
    public final ObjectWrapper wrapper;

    public LocationLogger(Context context) {
        this.wrapper = new ObjectWrapper(context);
    }

    public final void log(Bundle bundle, String str) {
        if (enabled && l_2.R(str, "gps", false)) {
            this.wrapper.logEvent(bundle, str);
        }
    }

    static {
        // Only a small random sample of instances logs
        enabled = e_2.b.b().nextDouble() <= 1.0E-4d;
    }
}
