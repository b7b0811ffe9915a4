/*
 * Shared random source that forwards nextInt2 to RandomBase.delegate. Serialization writes
 * EmptyRandomHolder in its place, and reading this class directly throws, so a round trip resolves
 * back to the shared instance.
 */
package app.random;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class SerializedRandomBridge extends RandomBase implements Serializable {
    private final void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    private final Object writeReplace() {
        return EmptyRandomHolder.instance;
    }

    @Override
    public final int nextInt2(int until) {
        return delegate.nextInt2(until);
    }

    public SerializedRandomBridge() {
        super(0);
    }
}
