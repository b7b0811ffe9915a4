/*
 * Recognises SSL sockets from the Google Play services Conscrypt provider and builds a
 * SocketDelegate for them. matchesSocket checks the prefix of the socket's class name. newDelegate
 * then walks that class's superclass chain up to the class named OpenSSLSocketImpl and wraps it.
 * throwUnchecked rethrows a ProxyThrowable without declaring it.
 */
package app.scene;

import javax.net.ssl.SSLSocket;

import app.text.StringReplacer;

import app.platform.PlatformSocket;
import app.platform.SocketAdapterFactory;
import app.platform.SocketDelegate;

import app.storage.ProxyThrowable;
import app.storage.ThrowingHandler;

public final class ConscryptSocketAdapter implements SocketAdapterFactory, ThrowingHandler {
    @Override // app.storage.ThrowingHandler
    public Object throwUnchecked(ProxyThrowable th) {
        throw sneakyThrow(th);
    }

    @Override // app.platform.SocketAdapterFactory
    public boolean matchesSocket(SSLSocket sslSocket) {
        return StringReplacer.startsWith(sslSocket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
    }

    @Override // app.platform.SocketAdapterFactory
    public PlatformSocket newDelegate(SSLSocket sslSocket) throws NoSuchMethodException {
        Class superclass = sslSocket.getClass();
        Class superclass2 = superclass;
        // Matching uses the simple name only, starting with the socket's own class, so the first
        // class in the chain named OpenSSLSocketImpl is used whatever its package.
        while (true) {
            if (superclass2.getSimpleName().equals("OpenSSLSocketImpl")) {
                return new SocketDelegate(superclass2);
            }
            superclass2 = superclass2.getSuperclass();
            if (superclass2 == null) {
                // Passing the top of the hierarchy without a match throws an AssertionError that
                // names the socket's concrete class.
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + superclass);
            }
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T a no-op, so the throwable is thrown as it is and no
        // RuntimeException is ever returned.
        throw (T) thrown;
    }
}
