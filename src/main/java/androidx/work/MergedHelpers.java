package androidx.work;

import androidx.media3.session.SessionResult;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Iterator;

/**
 * Small helpers that R8 gathered into this class from the app's code: a three-part message, the
 * finished future a media session call gives when it cannot run, and the failure of a listener
 * list whose listener type nothing implements.
 */
public final class MergedHelpers {

    private MergedHelpers() {
    }

    public static String concat(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    /** A finished future holding a session result with the given code (-100: session disconnected). */
    public static ListenableFuture<SessionResult> sessionResultFuture(int resultCode) {
        return Futures.immediateFuture(new SessionResult(resultCode));
    }

    /** The error for a listener taken from [listeners]: no class of the app implements its type. */
    public static RuntimeException unsupportedListener(Iterator<?> listeners) {
        return new ClassCastException("Unsupported listener: " + listeners.next());
    }
}
