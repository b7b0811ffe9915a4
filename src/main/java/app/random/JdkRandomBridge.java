/*
 * Adapts a java.util.Random supplied by subclasses; nextInt(until) returns 0 to until-1 and throws
 * when until is not positive.
 */
package app.random;

import java.util.Random;

public abstract class JdkRandomBridge extends RandomBase {
    public abstract Random random();

    @Override
    public final int nextInt2(int until) {
        return random().nextInt(until);
    }

    public JdkRandomBridge() {
        super(0);
    }
}
