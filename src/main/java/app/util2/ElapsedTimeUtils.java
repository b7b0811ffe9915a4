package app.util2;

import android.os.SystemClock;

/**
 * Static helpers for measuring elapsed time against SystemClock.elapsedRealtimeNanos.
 */
public abstract class ElapsedTimeUtils {

    /** Zero (0) in the form of an {@code int}. {@value}. */
    public static final int ZERO = 0;

    public static final double
        /**
         * The conversion rate from nanoseconds to milliseconds, represented as a {@linkplain Double
         * floating-point decimal value}.
         */
        NANOS_TO_MILLIS = 1 / Math.pow(10, 6);

    /**
     * startNanos must come from elapsedRealtimeNanos. For example, a 2,500,000 ns gap gives 2.5
     * ms.
     */
    public static double elapsedMillisSince(long startNanos) {
        return (SystemClock.elapsedRealtimeNanos() - startNanos) * NANOS_TO_MILLIS;
    }
}
