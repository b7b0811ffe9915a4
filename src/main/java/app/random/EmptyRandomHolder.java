/*
 * Serialization proxy: readResolve replaces it with the shared RandomBase.instance when it is
 * deserialized.
 */
package app.random;

import java.io.Serializable;

public final class EmptyRandomHolder implements Serializable {
    private static final long serialVersionUID = 0;
    public static final EmptyRandomHolder instance = new EmptyRandomHolder();

    private final Object readResolve() {
        return RandomBase.instance;
    }
}
