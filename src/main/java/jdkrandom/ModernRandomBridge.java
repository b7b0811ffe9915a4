package jdkrandom;

import app.random.JdkRandomBridge;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Random bridge over the JDK's per-thread ThreadLocalRandom, used from API 34 on.
 */
public final class ModernRandomBridge extends JdkRandomBridge {

    @Override
    public Random random() {
        return ThreadLocalRandom.current();
    }
}
