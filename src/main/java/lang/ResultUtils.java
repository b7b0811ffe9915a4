package lang;

import kotlin.Result;

/**
 * Reads a boxed kotlin.Result value from Java: a failure carries its exception, anything else is a success.
 */
public final class ResultUtils {

    private ResultUtils() {}

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
