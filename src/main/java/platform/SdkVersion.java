package platform;

import android.os.Build;

/**
 * The Android API level the app runs on; app.random.RandomBase picks its bridge by it.
 */
public final class SdkVersion {

    public static final Integer VALUE = Build.VERSION.SDK_INT;

    private SdkVersion() {}
}
