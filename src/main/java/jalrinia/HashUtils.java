package jalrinia;

import android.util.Log;

/**
 * Steps of the 31-multiplier hash chains of the value classes: each adds a field's hash to the
 * running value and multiplies the sum. A null field counts as 0.
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static int combine(Object value, int hash, int multiplier) {
        return (hashOf(value) + hash) * multiplier;
    }

    public static int hashStep(Object value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    public static int combineHash(int hash, int multiplier, Object value) {
        return combine(value, hash, multiplier);
    }

    public static int hashFloat(float value, int hash, int multiplier) {
        return (Float.floatToIntBits(value) + hash) * multiplier;
    }

    public static void logWithValue(int value, String message, String tag) {
        Log.w(tag, message + value);
    }

    private static int hashOf(Object value) {
        return value == null ? 0 : value.hashCode();
    }
}
