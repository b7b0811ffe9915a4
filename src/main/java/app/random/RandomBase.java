/*
 * Base for the random number sources. On class load, the static block chooses the delegate that
 * the shared instance forwards to.
 */
package app.random;

import jdkrandom.ModernRandomBridge;

import platform.SdkVersion;

public abstract class RandomBase {
    public static final SerializedRandomBridge instance = new SerializedRandomBridge();
    public static final JdkRandomBridge delegate;

    static {
        Integer sdkVersion = SdkVersion.VALUE;
        boolean useLegacy = false;
        // A known SDK below 34 selects the legacy bridge; a null version, or 34 and above, selects
        // the modern one.
        if (sdkVersion != null && sdkVersion.intValue() < 34) {
            useLegacy = true;
        }
        if (useLegacy) {
            delegate = new LegacyRandomBridge();
        } else {
            delegate = new ModernRandomBridge();
        }
    }

    public RandomBase() {}

    public abstract int nextInt2(int until);

    public RandomBase(int marker) {}
}
