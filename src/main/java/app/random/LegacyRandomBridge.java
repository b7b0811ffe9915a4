package app.random;

import java.util.Random;

/**
 * Random bridge for API levels below 34: one java.util.Random per thread.
 */
public final class LegacyRandomBridge extends JdkRandomBridge {

    private final ThreadLocal<Random> local = new ThreadLocal<Random>() {
        @Override
        protected Random initialValue() {
            return new Random();
        }
    };

    @Override
    public Random random() {
        return local.get();
    }
}
